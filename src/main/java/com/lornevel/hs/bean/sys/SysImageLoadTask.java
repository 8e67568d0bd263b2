/*
 * Runs on the loader's pool. It reads only the picture's bounds, then picks a power-of-two sample
 * size that keeps the decoded short side at least the target size. It decodes with that size,
 * caches the result under the path and posts a SysImageShowTask to the main thread.
 */
package com.lornevel.hs.bean.sys;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Decodes one picture, reduced to about the size of its view, and hands it to the main thread.
 */
class SysImageLoadTask implements Runnable {
    final SysImageLoader loader;
    final String path;
    final ImageView imageView;

    SysImageLoadTask(SysImageLoader loader, String path, ImageView imageView) {
        this.loader = loader;
        this.path = path;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // A view that has not been laid out yet reports 0 by 0. In that case a third of the screen
        // width is used, for example 360 on a screen 1080 pixels wide.
        int want = Math.max(imageView.getWidth(), imageView.getHeight());
        if (want <= 0) {
            want = imageView.getResources().getDisplayMetrics().widthPixels / 3;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Example: a 4000×3000 picture with want 360. The short side 3000 gives 1500, 750 and 375,
        // all ≥ 360, so the size doubles to 8; 187 < 360 stops the loop. The picture decodes at
        // 500×375.
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= want) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A file that cannot be decoded yields null, which is neither cached nor shown, so the
        // view keeps its current image.
        if (bitmap != null) {
            loader.cache.put(path, bitmap);
            loader.handler.post(new SysImageShowTask(path, imageView, bitmap));
        }
    }
}
