package com.lornevel.hs.activity.msg;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listener for handling empty area touch event
 */
class PostTouchListener implements View.OnTouchListener {

	/**
	 * Activity
	 */
	final PostActivity activity;

	/**
	 * Create a new instance of PostTouchListener
	 */
	PostTouchListener(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboard(event);
		// Returning false leaves the touch unconsumed, so the view still handles it normally.
		return false;
	}
}
