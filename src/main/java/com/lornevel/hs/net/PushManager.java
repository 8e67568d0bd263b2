/*
 * Wraps the JPush SDK in a process-wide singleton. init must run first: it stores the context that
 * the other methods pass to JPush, turns JPush debug logging off, starts the SDK and sets a silent
 * period from 23:00 to 05:00. For a signed-in user it sets a device alias and tags built from the
 * current Session, and it clears them again; guests are skipped both times. JPush reports each
 * result asynchronously to the matching callback, which only logs it.
 */
package com.lornevel.hs.net;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.lornevel.hs.greendao.Session;

import java.util.HashSet;
import java.util.Set;

public class PushManager {
    private static PushManager instance = null;
    private Context context;

    public synchronized static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // 设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(false);
        // 初始化 JPush
        JPushInterface.init(context);
        //设置静音时间
        JPushInterface.setSilenceTime(context, 23, 0, 5, 0);
    }

    public String getRegistrationId() {
        return JPushInterface.getRegistrationID(context);
    }

    /**
     * 设置推送别名和标签
     */
    public void updateAliasAndTags() {
        if (!SessionManager.getInstance().isGuest()) {
            Session session = SessionManager.getInstance().getSession();
            // Values are joined with no separators. For example, uid 123, sid 7, inyear 20, cls 3
            // and kind 2 give alias A_123 and tags TS_7, TY_720, TC_7203 and TT_2.
            String alias = "A_" + session.getUid();
            Set<String> tags = new HashSet<String>();
            tags.add("TS_" + session.getSid());
            tags.add("TY_" + session.getSid() + session.getInyear());
            tags.add("TC_" + session.getSid() + session.getInyear() + session.getCls());
            tags.add("TT_" + session.getKind());
            JPushInterface.setAliasAndTags(context, alias, tags, new SetTagAliasCallback(this));
        }
    }

    /**
     * 清除别名和标签
     */
    public void clearAliasAndTags() {
        if (!SessionManager.getInstance().isGuest()) {
            // An empty alias and an empty tag set ask JPush to remove both.
            JPushInterface.setAliasAndTags(context, "", new HashSet<String>(), new ClearTagAliasCallback(this));
        }
    }
}
