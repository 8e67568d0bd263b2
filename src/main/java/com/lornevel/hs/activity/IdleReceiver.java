/*
 * Broadcast receiver bound to the main activity whose onReceive takes no action on any broadcast
 * it gets.
 */
package com.lornevel.hs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IdleReceiver extends BroadcastReceiver{
	final NewMainActivity activity;
	
	public IdleReceiver(NewMainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
