/*
 * Opens the random friend list screen for a logged-in user; a guest session gets the main
 * activity's login prompt instead, and no screen is started.
 */
package com.lornevel.hs.activity;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.school.FriendRandomListActivity;

class FriendRandomClickListener implements View.OnClickListener {
	final NewMainActivity activity;
	
	FriendRandomClickListener(NewMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.manager.isGuest()) {
			activity.guestLoginAlert();
		} else {
			Intent intent = new Intent(activity.context, FriendRandomListActivity.class);
			activity.startActivity(intent);
		}
	}
}
