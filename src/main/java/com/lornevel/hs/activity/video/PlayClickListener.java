/*
 * Starts playback by delegating each click to the activity's play method.
 */
package com.lornevel.hs.activity.video;

import android.view.View;

/**
 * 播放事件
 */
class PlayClickListener implements View.OnClickListener {
	final VideoInfoActivity activity;

	PlayClickListener(VideoInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.play();
	}
}
