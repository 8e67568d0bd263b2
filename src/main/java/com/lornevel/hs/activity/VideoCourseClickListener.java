/*
 * Opens the video course screen for a logged-in user; a guest session sees the main activity's
 * login prompt, and no screen is started.
 */
package com.lornevel.hs.activity;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.video.NewVideoCourseActivity;

class VideoCourseClickListener implements View.OnClickListener {
	final NewMainActivity activity;
	
	VideoCourseClickListener(NewMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.manager.isGuest()) {
			activity.guestLoginAlert();
		} else {
			Intent intent = new Intent(activity.context,NewVideoCourseActivity.class);
			activity.startActivity(intent);
		}
	}
}
