/*
 * Switches MsgActivityNew's detail view to the comment tab. The comment tab's background, label,
 * count and icon take the red, pressed look, and the zan tab's take the grey, black, plain look.
 * The shared SplitMsgAdapter is then set to mode 2 and told to apply it. MsgZanTabClickListener
 * sets the same views the opposite way.
 */
package com.lornevel.hs.activity.msg;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.SplitMsgAdapter;

/**
 * Listener for handling click action of tab "Comment"
 */
class MsgCommentTabClickListener implements View.OnClickListener {

	/**
	 * Activity
	 */
	final MsgActivityNew activity;

	/**
	 * Create a new instance of MsgCommentTabClickListener
	 * 
	 * @param activity
	 *            Activity
	 */
	MsgCommentTabClickListener(MsgActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pinglunRl.setBackgroundResource(R.drawable.detail_red);
		activity.pinglunTv.setTextColor(activity.getResources().getColor(
				R.color.red));
		activity.pinglunCountTv.setTextColor(activity.getResources().getColor(
				R.color.red));

		// The zan tab is reset in the same click, so only one tab ever looks selected.
		activity.zanRl.setBackgroundResource(R.drawable.detail_hui);
		activity.zanTv.setTextColor(activity.getResources().getColor(
				R.color.black));
		activity.zanIb.setImageResource(R.drawable.zan_big);
		activity.zanCountTv.setTextColor(activity.getResources().getColor(
				R.color.black));
		activity.pinglunIb.setImageResource(R.drawable.pinglun_press);
		
		// Change adapter mode to comment
		((SplitMsgAdapter)activity.adapter).mode = 2;
		((SplitMsgAdapter)activity.adapter).applyMode();
	}
}
