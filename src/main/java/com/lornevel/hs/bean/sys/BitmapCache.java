package com.lornevel.hs.bean.sys;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of decoded pictures, measured in bytes.
 */
class BitmapCache extends LruCache<String, Bitmap> {

    BitmapCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
