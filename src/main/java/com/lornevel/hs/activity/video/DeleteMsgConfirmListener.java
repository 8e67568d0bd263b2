/*
 * Runs when the user confirms deleting a comment. It closes the dialog, shows a wait message, then
 * asks the activity's message API to delete the comment by its message id for the current session
 * user.
 */
package com.lornevel.hs.activity.video;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

/**
 * 确定删除评论
 */
class DeleteMsgConfirmListener implements OnConfirmListener {

	final VideoInfoActivity activity;
	final MsgBean bean;
	/**
	 * Row index of the comment in the list, handed to deleteInfo wrapped in an IndexValue.
	 */
	final int position;

	DeleteMsgConfirmListener(VideoInfoActivity activity, MsgBean bean, int position) {
		this.activity = activity;
		this.bean = bean;
		this.position = position;
	}

	@Override
	public void onConfirm(ConfirmDialog dialog, View vx) {
		dialog.dismiss();
		activity.showLoading(activity.getString(R.string.label_holdon));
		activity.msgBl.deleteInfo(activity.manager.getSession()
				.getUid(), bean.getMid(),
				new IndexValue(position));
	}

}
