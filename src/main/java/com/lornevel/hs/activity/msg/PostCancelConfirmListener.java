package com.lornevel.hs.activity.msg;

import android.view.View;

import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

/**
 * Listener for handling post cancel event
 */
class PostCancelConfirmListener implements OnConfirmListener {

	/**
	 * Activity
	 */
	final PostActivity activity;

	/**
	 * Create a new instance of PostCancelConfirmListener
	 */
	PostCancelConfirmListener(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(ConfirmDialog dialog, View confirmView) {
		// The dialog is dismissed before finishing so it is not left attached to a closing
		// activity.
		dialog.dismiss();
		activity.finish();
	}
}
