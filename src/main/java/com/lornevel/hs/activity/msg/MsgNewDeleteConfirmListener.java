/*
 * Runs the same steps as MsgDeleteConfirmListener, but for MsgActivityNew. On confirm it dismisses
 * the dialog, shows the deleting indicator and requests deletion of activity.mid for the session's
 * user.
 */
package com.lornevel.hs.activity.msg;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

/**
 * Listener for handling msg's delete event
 */
class MsgNewDeleteConfirmListener implements OnConfirmListener {

	/**
	 * Activity
	 */
	final MsgActivityNew activity;

	/**
	 * Create a new instance of MsgNewDeleteConfirmListener
	 */
	MsgNewDeleteConfirmListener(MsgActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(ConfirmDialog dialog, View confirmView) {
		dialog.dismiss();
		activity.showLoading(activity.getString(R.string.label_deling));
		// The index argument is null, since no list row position is tied to this delete.
		activity.msgBl.deleteInfo(
				activity.manager.getSession().getUid(),
				activity.mid, null);
	}
}
