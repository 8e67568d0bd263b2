package com.lornevel.hs.activity.msg;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.user.UserSelectActivity;

/**
 * Listener for handling click action of who see button
 */
class WhoSeeClickListener implements View.OnClickListener {

	/**
	 * Activity
	 */
	final BoardPostActivity activity;

	/**
	 * Create a new instance of WhoSeeClickListener
	 */
	WhoSeeClickListener(BoardPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, UserSelectActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("list", activity.seeSelection);
		intent.putExtra("title",
				activity.getString(R.string.label_whose_see));
		// Request code 121 is also used by the remind picker, so only the type extra (1 here)
		// tells the two requests apart.
		activity.startActivityForResult(intent, 121);
	}
}
