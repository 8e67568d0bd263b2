/*
 * Toggles the current user's praise on the activity's video by calling praiseVideo with "add" or
 * "del", depending on the detail bean's praise flag.
 */
package com.lornevel.hs.activity.video;

import android.view.View;

/**
 * 点赞按钮事件
 */
class PraiseClickListener implements View.OnClickListener {

	final VideoInfoActivity activity;

	PraiseClickListener(VideoInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null flag counts as "0", so a video with no flag yet gets "add"; any value other than
		// "0" sends "del".
		String flag = activity.videoDetailBean.getPraiseflag() == null ? "0" : activity.videoDetailBean.getPraiseflag();
		if(flag.equals("0")) {
			activity.videoBl.praiseVideo(
					activity.manager.getSession().getUid(),
					activity.vid, "add");
		} else {
			activity.videoBl.praiseVideo(
					activity.manager.getSession().getUid(),
					activity.vid, "del");
		}
		
	}
}
