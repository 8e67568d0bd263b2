package com.lornevel.hs.net;

import android.content.Context;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.greendao.Session;
import com.lornevel.hs.listener.LoginListener;
import com.lornevel.hs.request.LoginPresenter;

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

    /** A fresh store holding the session that the stand-in server gives for this seed account. */
    public static Session login(Context context, String uname, String upass) {
        final SessionManager manager = reload(context);
        // An earlier login's stored session would otherwise end the wait before this one answers.
        manager.clearSession();
        final String[] failure = new String[1];
        LoginPresenter presenter = new LoginPresenter(context);
        presenter.setLoginCallback(new LoginListener() {
            @Override
            public void blLoginSuccess(Session session) {
                manager.setSession(session);
            }

            @Override
            public void blLoginFailure(String desp) {
                failure[0] = desp;
            }
        });
        presenter.login(uname, upass, "", true);
        MainLooper.idleUntil(() -> manager.getSession() != null || failure[0] != null);
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
        return manager.getSession();
    }
}
