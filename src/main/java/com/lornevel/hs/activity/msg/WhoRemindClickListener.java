package com.lornevel.hs.activity.msg;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.user.UserSelectActivity;

/**
 * Listener for handling click action of who remind button
 */
class WhoRemindClickListener implements View.OnClickListener {

	/**
	 * Activity
	 */
	final BoardPostActivity activity;

	/**
	 * Create a new instance of WhoRemindClickListener
	 */
	WhoRemindClickListener(BoardPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, UserSelectActivity.class);
		// Type 2 marks the remind picker. The see picker sends type 1 with the same request code
		// 121, so the code alone cannot separate them.
		intent.putExtra("type", 2);
		intent.putExtra("list", activity.remindSelection);
		intent.putExtra("title",
				activity.getString(R.string.label_whose_remind));
		activity.startActivityForResult(intent, 121);
	}
}
