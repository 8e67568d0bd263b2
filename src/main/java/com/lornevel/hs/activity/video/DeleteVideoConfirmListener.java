/*
 * Runs when the user confirms deleting the video. It closes the dialog, shows the default loading
 * dialog and asks the video API to delete the activity's video for the current user.
 */
package com.lornevel.hs.activity.video;

import android.view.View;

import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

/**
 * 确定删除视频
 */
class DeleteVideoConfirmListener implements OnConfirmListener {

	final VideoInfoActivity activity;

	DeleteVideoConfirmListener(VideoInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(ConfirmDialog dialog, View vx) {
		dialog.dismiss();
		activity.showLoading();
		activity.videoBl.deleteVideo(activity.manager.getSession().getUid(),
				activity.vid);
	}

}
