/*
 * A broadcast receiver whose onReceive is empty, so any broadcast it gets is ignored.
 */
package com.lornevel.hs.activity.ai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
