/*
 * Sends a logged-in user to the app screen; when the session is a guest, the main activity's login
 * prompt is shown and nothing is started.
 */
package com.lornevel.hs.activity;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.undev.AppActivity;

class AppButtonListener implements View.OnClickListener{
	final NewMainActivity activity;
	
	AppButtonListener(NewMainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.manager.isGuest()) {
			activity.guestLoginAlert();
		} else {
			Intent intent = new Intent(activity.context, AppActivity.class);
			activity.startActivity(intent);
		}
	}
}
