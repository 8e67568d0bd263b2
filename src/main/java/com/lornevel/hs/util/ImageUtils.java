package com.lornevel.hs.util;

/**
 * Local picture paths in the uri form the loaders and the upload expect.
 */
public class ImageUtils {

    /**
     * "/sdcard/a.jpg" becomes "file:///sdcard/a.jpg".
     */
    public static String toUri(String path) {
        return "file://" + path;
    }
}
