package com.lornevel.hs.bean.sys;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads local pictures into the picture picker's grid on background threads. LIFO serves the most
 * recently requested picture first, so the rows just scrolled to fill before those scrolled past.
 * Decoded pictures stay in a memory cache of an eighth of the heap.
 */
public class SysImageLoader {
    public enum Type {
        FIFO, LIFO
    }

    private static SysImageLoader instance;

    final LruCache<String, Bitmap> cache;
    final Handler handler = new Handler(Looper.getMainLooper());
    private final ThreadPoolExecutor pool;

    private SysImageLoader(int threadCount, Type type) {
        cache = new BitmapCache((int) (Runtime.getRuntime().maxMemory() / 8));
        BlockingQueue<Runnable> queue = type == Type.LIFO ? new LifoTaskQueue() : new LinkedBlockingQueue<Runnable>();
        pool = new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS, queue);
    }

    /**
     * The first call decides the thread count and order; later calls get the same loader.
     */
    public static synchronized SysImageLoader getInstance(int threadCount, Type type) {
        if (instance == null) {
            instance = new SysImageLoader(threadCount, type);
        }
        return instance;
    }

    /**
     * Shows the picture at path in imageView. The view's tag is set to path; a picture that arrives
     * after the view was bound to another path is not shown.
     */
    public void loadImage(String path, ImageView imageView) {
        imageView.setTag(path);
        Bitmap bitmap = cache.get(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            pool.execute(new SysImageLoadTask(this, path, imageView));
        }
    }
}
