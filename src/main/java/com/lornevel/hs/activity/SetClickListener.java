/*
 * Opens the settings screen for guests and logged-in users alike, so its result returns to the
 * main activity under request code 115.
 */
package com.lornevel.hs.activity;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.set.SetActivity;

class SetClickListener implements View.OnClickListener{
	final NewMainActivity activity;
	
	SetClickListener(NewMainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, SetActivity.class);
		activity.startActivityForResult(intent, 115);
	}

}
