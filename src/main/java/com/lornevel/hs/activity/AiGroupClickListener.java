/*
 * Opens the AI group screen, passing extra "kind" set to 1, for a logged-in user; a guest session
 * gets the main activity's login prompt and no screen is started.
 */
package com.lornevel.hs.activity;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.ai.AiGroupActivity;

class AiGroupClickListener implements View.OnClickListener{
	final NewMainActivity activity;
	
	AiGroupClickListener(NewMainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.manager.isGuest()) {
			activity.guestLoginAlert();
		} else {
			Intent intent = new Intent(activity.context, AiGroupActivity.class);
			intent.putExtra("kind", 1);
			activity.startActivity(intent);
		}
	}
}
