package com.lornevel.hs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornevel.hs.util.PushHandler;

import cn.jpush.android.api.JPushInterface;

/**
 * 接收推送: hands the payload of an arrived push to PushHandler, and opens its target when the
 * user taps the notification.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (extras == null) {
            return;
        }
        String action = intent.getAction();
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)
                || JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            PushHandler.handleReceivedExtras(context, extras);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            PushHandler.openTargetFromExtras(context, extras);
        }
    }
}
