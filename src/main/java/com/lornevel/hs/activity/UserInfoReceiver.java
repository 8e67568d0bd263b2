/*
 * On any broadcast it receives, sets the main activity's title to the session nickname and reloads
 * the avatar view from the session logo, both read from the session at that moment.
 */
package com.lornevel.hs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornevel.hs.util.PhotoLoader;

public class UserInfoReceiver extends BroadcastReceiver{
	final NewMainActivity activity;
	
	public UserInfoReceiver(NewMainActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.tvTitle.setText(activity.manager.getSession().getNickname());
		PhotoLoader.displayMaleAvatar(activity.manager.getSession().getLogo(),
				activity.civLogo);
	}
}
