/*
 * Broadcast receiver with an empty onReceive: every intent delivered to it is ignored.
 */
package com.lornevel.hs.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 该类不实现任何操作
 */
public class NoOpReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
    }
}
