/*
 * Reads a compiled XML resource in one forward pass with a pull parser. readSections turns each
 * section element into a SectionBean and each item element into an ItemBean appended to the latest
 * section, filling both through setters named after their attributes. readElements instead returns
 * the attribute maps of every element with a given tag name. The static helpers build a parser,
 * run one read and close it in finally; an instance's parser is consumed by its first read.
 */
package com.lornevel.hs.util;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.lornevel.hs.bean.sys.ItemBean;
import com.lornevel.hs.bean.sys.SectionBean;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

//This is not a real XML parser, It only applies the limited scenes.
public class XmlSectionParser {
    private Context context;
    /**
     * Positioned at the start of the resource by the constructor and advanced by whichever read
     * method runs; it is never reset.
     */
    private XmlResourceParser parser;

    public XmlSectionParser(Context ctx, int resId) {
        this.context = ctx;
        parser = context.getResources().getXml(resId);
    }

    /**
     * Each call opens a fresh parser on the resource, and the finally closes it even when reading
     * throws a runtime exception.
     */
    public static List<SectionBean> parseSections(Context context, int resId) {
        XmlSectionParser sectionParser = new XmlSectionParser(context, resId);
        try {
            return sectionParser.readSections();
        } finally {
            sectionParser.parser.close();
        }
    }

    public static List<HashMap<String, String>> parseElements(Context context, int resId, String section) {
        XmlSectionParser sectionParser = new XmlSectionParser(context, resId);
        try {
            return sectionParser.readElements(section);
        } finally {
            sectionParser.parser.close();
        }
    }

    public List<SectionBean> readSections() {
        List<SectionBean> list = new ArrayList<>();
        try {
            // The first next() moves off START_DOCUMENT, so the loop begins at the first real
            // event.
            parser.next();
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("section".equals(parser.getName())) {
                            SectionBean section = new SectionBean();
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                String attProperty = parser.getAttributeName(i);
                                String attValue = parser.getAttributeValue(i);

                                try {
                                    // An attribute such as title maps to setTitle(String); with no
                                    // such public setter, or if the setter throws, the exception
                                    // is logged and only that attribute is skipped.
                                    Method method = section.getClass().getMethod("set" + ViewHelper.capitalize(attProperty), String.class);
                                    if (method != null) {
                                        method.invoke(section, attValue);
                                    }
                                } catch (Exception e) {
                                    LogUtils.warnFor(XmlSectionParser.class, e.getMessage());
                                }
                            }
                            list.add(section);
                        } else if ("item".equals(parser.getName())) {
                            ItemBean item = new ItemBean();
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                String attProperty = parser.getAttributeName(i);
                                String attValue = parser.getAttributeValue(i);
                                try {
                                    Method method = item.getClass().getMethod("set" + ViewHelper.capitalize(attProperty), String.class);
                                    if (method != null) {
                                        method.invoke(item, attValue);
                                    }
                                } catch (Exception e) {
                                    LogUtils.warnFor(XmlSectionParser.class, e.getMessage());
                                }
                            }
                            // An item seen before any section goes into an empty SectionBean
                            // created for it, so items are never dropped.
                            if (list.size() == 0) {
                                list.add(new SectionBean());
                            }
                            // End tags are ignored, so nesting plays no part: an item after a
                            // section's closing tag still joins that last section.
                            list.get(list.size() - 1).addList(item);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }

        } catch (XmlPullParserException e) {
            LogUtils.warnFor(getClass(), "getList[XmlPullParserException]:" + e.getMessage());
        } catch (IOException e) {
            LogUtils.warnFor(getClass(), "getList[IOException]:" + e.getMessage());
        }

        return list;
    }

    /**
     * section must be non-null because equals is called on it. Elements match at any depth, each
     * map holds one element's attributes in no fixed order, and a tag that never appears yields an
     * empty list.
     */
    public List<HashMap<String, String>> readElements(String section) {
        List<HashMap<String, String>> list = new ArrayList<>();
        try {
            parser.next();
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (section.equals(parser.getName())) {
                            HashMap<String, String> map = new HashMap<>();
                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                map.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                            }
                            list.add(map);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }

        } catch (XmlPullParserException e) {
            LogUtils.warnFor(getClass(), "getList[XmlPullParserException]:" + e.getMessage());
        } catch (IOException e) {
            LogUtils.warnFor(getClass(), "getList[IOException]:" + e.getMessage());
        }

        return list;
    }
}
