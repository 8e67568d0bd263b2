/*
 * Sends a logged-in user to the Wxt main screen; guest sessions get the main activity's login
 * prompt instead of any navigation.
 */
package com.lornevel.hs.activity;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.wxt.NewWxtMainActivity;

class WxtClickListener implements View.OnClickListener{
	final NewMainActivity activity;
	
	WxtClickListener(NewMainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.manager.isGuest()) {
			activity.guestLoginAlert();
		} else {
			Intent intent = new Intent(activity.context, NewWxtMainActivity.class);
			activity.startActivity(intent);
		}
	}
}
