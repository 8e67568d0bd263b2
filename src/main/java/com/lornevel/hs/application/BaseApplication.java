/*
 * Application base that sets up crash reporting and the shared image loader once at process start,
 * and keeps the application context for subclasses.
 */
package com.lornevel.hs.application;

import android.app.Application;
import android.content.Context;

import app.sdk.BugHdSdk;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class BaseApplication extends Application {

    protected Context appContext;

    /**
     * Uses three loader threads at priority 3, below the normal 5. Memory holds one size of each
     * image, weakly referenced. Disk files are named by the MD5 of the URI, capped at 50 * 1024 *
     * 1024 = 52,428,800 bytes. The newest queued task runs first.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPoolSize(3);
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024);
        config.memoryCache(new WeakMemoryCache());
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageLoader.getInstance().init(config.build());
    }

    @Override
    public void onCreate() {
        BugHdSdk.init(this);
        super.onCreate();

        appContext = this.getApplicationContext();
        initImageLoader(appContext);
    }
}
