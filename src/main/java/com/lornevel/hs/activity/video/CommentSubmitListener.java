/*
 * Handles text sent from the comment input view. An empty string only shows a toast; anything else
 * shows an upload message and posts the comment through the activity's video API for the current
 * session user and video id.
 */
package com.lornevel.hs.activity.video;

import com.lornevel.hs.R;
import com.lornevel.hs.view.SendListener;

/**
 * 评论提交监听器
 */
class CommentSubmitListener implements SendListener {

	final CommentClickListener parent;

	CommentSubmitListener(CommentClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSend(String content) {
		if ("".equals(content)) {
			parent.activity.showToast(parent.activity.getString(R.string.label_no_cont));
			return;
		}
		parent.activity.showLoading(parent.activity.getString(R.string.label_upload));
		parent.activity.videoBl.commentVideo(
				parent.activity.manager.getSession().getUid(),
				parent.activity.vid, content, null);
	}
}
