package com.lornevel.hs.activity.msg;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.home.UserHomeActivity;

/**
 * Listener for handling avatar click event
 */
class MsgSenderClickListener implements View.OnClickListener {

	/**
	 * Activity
	 */
	final MsgActivity activity;

	/**
	 * Create a new instance of MsgSenderClickListener
	 */
	MsgSenderClickListener(MsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.context, UserHomeActivity.class);
		// This opens the activity's uid, the same profile as MsgAuthorClickListener, not anything
		// taken from the clicked view.
		i.putExtra("id", activity.uid);
		// CLEAR_TOP avoids stacking duplicate profile pages in the task.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(i);
	}
}
