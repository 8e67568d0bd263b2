/*
 * On confirm, the dialog is dismissed, PostActivity prepares the send and the posting indicator is
 * shown. Then local photos start uploading, or the post is sent at once.
 */
package com.lornevel.hs.activity.msg;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

/**
 * Listener for handling post send event
 */
class PostSendConfirmListener implements OnConfirmListener {

	/**
	 * Activity
	 */
	final PostActivity activity;

	/**
	 * Create a new instance of PostSendConfirmListener
	 */
	PostSendConfirmListener(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(ConfirmDialog dialog, View confirmView) {
		dialog.dismiss();
		activity.prepareSend();
		activity.showLoading(activity
				.getString(R.string.label_in_post));
		// When local photos exist, the upload is started from index 0 in place of send. send is
		// called here only when there are none.
		if (activity.hasLocalPhotos()) {
			activity.httpBl.uploadPhotos(activity.localPhotos, 0);
		} else {
			activity.send();
		}
	}
}
