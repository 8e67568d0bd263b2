/*
 * On a new-friend broadcast, alerts the user through AppUtil.notifyUser, shows a toast on the
 * owning UserFriendActivity, then has that activity reload its list with loadData so the new
 * friend appears.
 */
package com.lornevel.hs.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornevel.hs.R;
import com.lornevel.hs.util.AppUtil;

/**
 * 接收新增朋友广播
 */
public class FriendAddedReceiver extends BroadcastReceiver {
    final UserFriendActivity activity;

    public FriendAddedReceiver(UserFriendActivity activity) {
        this.activity = activity;
    }

    @Override public void onReceive(Context context, Intent intent) {
        AppUtil.notifyUser(context);
        activity.showToast(activity.getString(R.string.label_add_newfriend));
        activity.loadData();
    }
}
