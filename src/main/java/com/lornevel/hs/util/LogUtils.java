/*
 * Static logging entry points that the other utilities call with either a class or a string tag
 * plus a message text.
 */
package com.lornevel.hs.util;

public class LogUtils {
    public static void infoFor(Class clazz, String msg) {
    }

    public static void info(String tag, String msg) {
    }

    public static void warnFor(Class clazz, String msg) {
    }

    public static void warn(String tag, String msg) {
    }

    public static void errorFor(Class clazz, String msg) {
    }
}
