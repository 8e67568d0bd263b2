package com.lornevel.hs.activity.msg;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

/**
 * OnConfirmListener implementation for handling msg delete event
 */
class MsgNewDeleteAtPositionListener implements OnConfirmListener {

	/**
	 * Activity
	 */
	final MsgActivityNew activity;

	/**
	 * MsgBean object
	 */
	final MsgBean bean;

	/**
	 * Position
	 */
	final int position;

	/**
	 * Create a new instance of MsgNewDeleteAtPositionListener
	 * 
	 * @param activity
	 *            Activity
	 * @param bean
	 *            MsgBean object
	 * @param position
	 *            Position
	 */
	MsgNewDeleteAtPositionListener(MsgActivityNew activity, MsgBean bean,
			int position) {
		// The bean and position are fixed when the dialog is built and reused on confirm. If rows
		// shift before confirming, the stored position may no longer match this bean.
		this.activity = activity;
		this.bean = bean;
		this.position = position;
	}

	@Override
	public void onConfirm(ConfirmDialog dialog, View confirmView) {
		dialog.dismiss();
		activity.showLoading(activity.getString(R.string.label_deling));
		// The id comes from the row's bean, not activity.mid. The position goes along as an
		// IndexValue so the response can locate the row.
		activity.msgBl.deleteInfo(activity.manager.getSession().getUid(),
				bean.getMid(), new IndexValue(position));
	}
}
