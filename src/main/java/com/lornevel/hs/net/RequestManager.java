/*
 * Holds one Volley RequestQueue for the whole app. The queue is built and started during the first
 * getInstance call, which keeps that Context's application context; any Context passed to later
 * calls is ignored. Responses are cached on disk in the app cache directory, up to 1 MiB, and
 * requests go out over HttpURLConnection through HurlStack. Callers enqueue work with
 * addToRequestQueue.
 */
package com.lornevel.hs.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.lornevel.hs.util.AppUtil;
import com.lornevel.hs.util.LogUtils;

import java.io.File;

public class RequestManager {
    private static RequestManager instance;

    private static Context context;

    private RequestQueue requestQueue;

    private RequestManager(Context context) {
        RequestManager.context = context.getApplicationContext();
        requestQueue = getRequestQueue();
    }

    public synchronized static RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            File cacheDir = new File(AppUtil.getCacheDirPath());
            // mkdirs reports failure by returning false, so the catch only sees thrown exceptions
            // such as a SecurityException. The cache is still built when the directory could not
            // be created.
            if (!cacheDir.exists()) {
                try {
                    cacheDir.mkdirs();
                } catch (Exception e) {
                    LogUtils.warnFor(RequestManager.class, e.getMessage());
                }
            }
            // 1024 * 1024 = 1,048,576 bytes for cached responses.
            DiskBasedCache cache = new DiskBasedCache(cacheDir, 1024 * 1024);
            BasicNetwork network = new BasicNetwork(new HurlStack());
            requestQueue = new RequestQueue(cache, network);
            requestQueue.start();
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }
}
