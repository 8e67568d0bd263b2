package com.lornevel.hs.activity.sys;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * Accepts the picture files of a folder: jpg, jpeg and png, in any letter case.
 */
class ImageNameFilter implements FilenameFilter {
    final ImageFolderScanner scanner;

    ImageNameFilter(ImageFolderScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public boolean accept(File dir, String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
    }
}
