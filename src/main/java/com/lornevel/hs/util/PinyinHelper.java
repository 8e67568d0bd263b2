/*
 * Converts text character by character with pinyin4j. It keeps the first reading of each Chinese
 * character and copies anything pinyin4j cannot read unchanged, so mixed text such as "A张" becomes
 * "Azhang".
 */
package com.lornevel.hs.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese names as lower-case pinyin letters, for sorting, grouping by first letter and search.
 */
public class PinyinHelper {
    /**
     * These settings are shared and built once in the static block: lower case, no tone marks or
     * numbers, and ü written as v, so a reading like lü comes out as lv.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * "张三" gives "zhangsan". Other characters are kept as they are; null
     * gives "".
     */
    public static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                LogUtils.warnFor(PinyinHelper.class, e.getMessage());
            }
            // pinyin4j gives null for a character it has no reading for. A character with several
            // readings contributes only the first one.
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
