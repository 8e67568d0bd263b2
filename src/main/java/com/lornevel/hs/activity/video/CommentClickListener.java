/*
 * Clicking shows the activity's comment input view, handing it a CommentSubmitListener that
 * reaches the activity through this listener.
 */
package com.lornevel.hs.activity.video;

import android.view.View;

/**
 * 点击打开评论窗口
 */
class CommentClickListener implements View.OnClickListener {

	final VideoInfoActivity activity;

	CommentClickListener(VideoInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.wordView.show(new CommentSubmitListener(this));
	}

}
