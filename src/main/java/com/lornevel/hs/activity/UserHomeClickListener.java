/*
 * Routes a click on the user area by session type: a guest is taken straight to the login screen,
 * with no confirm prompt, while a logged-in user opens their own home screen.
 */
package com.lornevel.hs.activity;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.home.UserHomeActivity;
import com.lornevel.hs.activity.user.LoginActivity;

class UserHomeClickListener implements View.OnClickListener{
	final NewMainActivity activity;
	
	UserHomeClickListener(NewMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.manager.isGuest()) {
			Intent intent = new Intent(activity.context, LoginActivity.class);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity.context, UserHomeActivity.class);
			activity.startActivity(intent);
		}
	}
}
