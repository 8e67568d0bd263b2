package com.lornevel.hs.net;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Drops the session store that an earlier test's application left in the static fields, so the
 * store is opened again from the current application's database, as at a new process start.
 */
public final class Sessions {

    private Sessions() {
    }

    public static SessionManager reload(Context context) {
        try {
            for (String name : new String[]{"instance", "daoMaster", "daoSession"}) {
                Field f = SessionManager.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        SessionManager manager = SessionManager.getInstance();
        manager.init(context);
        return manager;
    }
}
