/*
 * Maps numeric error codes to messages read from the XML resource R.xml.err. load must run before
 * getMessage, since the map is created only there. Each "err" element's "code" and "desp" values
 * become a key and its message.
 */
package com.lornevel.hs.net;

import android.content.Context;

import com.lornevel.hs.R;
import com.lornevel.hs.util.XmlSectionParser;

import java.util.HashMap;
import java.util.List;

/**
 * 异常提示信息管理
 */
public class ErrorMessages {

    private static Context appContext;

    private HashMap<String, String> messages;

    private int errorResId = R.xml.err;

    private static ErrorMessages instance = null;

    private ErrorMessages() {
    }

    public synchronized static ErrorMessages getInstance() {
        if (instance == null) {
            instance = new ErrorMessages();
        }
        return instance;
    }

    /**
     * Codes are looked up as decimal strings, so 404 looks up "404"; a missing or empty message
     * falls back to the unknown-error text.
     */
    public String getMessage(int code) {
        String msg = messages.get(String.valueOf(code));
        if (msg == null || "".equals(msg)) {
            return "未知错误";
        }
        return msg;
    }

    public void load(Context context) {
        appContext = context.getApplicationContext();
        messages = new HashMap<String, String>();
        List<HashMap<String, String>> list = XmlSectionParser.parseElements(appContext, errorResId, "err");
        String code;
        String desp;
        HashMap<String, String> map;
        for (int i = 0; i < list.size(); i++) {
            map = list.get(i);
            code = map.get("code");
            desp = map.get("desp");
            // If a code appears twice, the later element's message replaces the earlier one.
            messages.put(code, desp);
        }
    }
}
