package com.lornevel.hs.application;

import android.app.Application;
import android.content.Context;

import com.a.a.a.a.b.c;
import com.a.a.b.a.h;
import com.a.a.b.g_2;
import com.a.a.b.j;

public class BaseApplication extends Application {

    protected Context appContext;

    /**
     * Static so it can be called with any Context; onCreate passes the application context.
     */
    public static void initImageLoader(Context context) {
        j config = new j(context);
        config.a(3);
        config.b(3);
        config.a();
        config.a(new c());
        config.c(50 * 1024 * 1024);
        config.a(new com.a.a.a.b.a.c());
        config.a(h.LIFO);
        g_2.a().a(config.b());
    }

    @Override
    public void onCreate() {
        a.a.a.a_2.a(this);
        super.onCreate();

        // Set here so it is non-null when subclasses use it after super.onCreate() returns.
        appContext = this.getApplicationContext();
        initImageLoader(appContext);
    }
}
