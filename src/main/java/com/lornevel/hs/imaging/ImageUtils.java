package com.lornevel.hs.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lornevel.hs.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prepares pictures for upload.
 */
public class ImageUtils {
    private static final int MAX_SIDE = 1280;

    /**
     * Writes a JPEG copy of the picture at localPath, scaled so its longer side is at most 1280
     * pixels, to a temporary file and returns that file's path. When the picture cannot be read or
     * written, the original path is returned and the original is uploaded.
     */
    public static String compressImages(String localPath) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localPath, bounds);
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        if (side <= 0) {
            return localPath;
        }
        // Decode at the largest power-of-two reduction that keeps the longer side above the limit.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(localPath, options);
        if (bitmap == null) {
            return localPath;
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        FileOutputStream out = null;
        try {
            File file = File.createTempFile("upload", ".jpg");
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.warnFor(ImageUtils.class, e.getMessage());
            return localPath;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.warnFor(ImageUtils.class, e.getMessage());
                }
            }
        }
    }
}
