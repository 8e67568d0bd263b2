package com.lornevel.hs.activity.msg;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.home.UserHomeActivity;

/**
 * Listener for handling click event of the head icon of msg's author
 */
class MsgAuthorClickListener implements View.OnClickListener {

	/**
	 * Activity
	 */
	final MsgActivity activity;

	/**
	 * Create a new instance of MsgAuthorClickListener
	 */
	MsgAuthorClickListener(MsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.context, UserHomeActivity.class);
		i.putExtra("id", activity.uid);
		// CLEAR_TOP closes activities above an existing UserHomeActivity in this task instead of
		// stacking a second profile page.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(i);
	}
}
