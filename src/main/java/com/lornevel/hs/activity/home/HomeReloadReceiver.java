package com.lornevel.hs.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A message was created or deleted: the home page reloads its list.
 */
public class HomeReloadReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    public HomeReloadReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadData();
    }
}
