/*
 * Runs on the main thread and sets the bitmap only while the view's tag still equals the path. A
 * grid cell that was recycled and bound to another picture is therefore not overwritten by a late
 * result.
 */
package com.lornevel.hs.bean.sys;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a decoded picture if its view still wants that path.
 */
class SysImageShowTask implements Runnable {
    final String path;
    final ImageView imageView;
    final Bitmap bitmap;

    SysImageShowTask(String path, ImageView imageView, Bitmap bitmap) {
        this.path = path;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (path.equals(imageView.getTag())) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
