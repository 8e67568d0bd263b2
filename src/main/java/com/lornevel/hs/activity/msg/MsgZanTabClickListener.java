/*
 * Switches MsgActivityNew's detail view to the zan tab. The zan tab gets the red background, red
 * label and count, and the pressed icon. The comment tab returns to the grey background, black
 * text and plain icon. The shared SplitMsgAdapter is then set to mode 1 and told to apply it,
 * mirroring MsgCommentTabClickListener.
 */
package com.lornevel.hs.activity.msg;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.SplitMsgAdapter;

/**
 * Listener for handling click action of tab "Zan"
 */
class MsgZanTabClickListener implements View.OnClickListener {

	/**
	 * Activity
	 */
	final MsgActivityNew activity;

	/**
	 * Create a new instance of MsgZanTabClickListener
	 * 
	 * @param activity
	 *            Activity
	 */
	MsgZanTabClickListener(MsgActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.zanRl.setBackgroundResource(R.drawable.detail_red);
		activity.zanTv.setTextColor(activity.getResources().getColor(
				R.color.red));
		activity.zanCountTv.setTextColor(activity.getResources().getColor(
				R.color.red));

		activity.pinglunRl.setBackgroundResource(R.drawable.detail_hui);
		activity.pinglunTv.setTextColor(activity.getResources().getColor(
				R.color.black));
		activity.pinglunCountTv.setTextColor(activity.getResources().getColor(
				R.color.black));
		// Here the pressed icon goes on zan and the plain one on comment, the reverse of what the
		// comment tab's click sets.
		activity.zanIb.setImageResource(R.drawable.zan_press_big);
		activity.pinglunIb.setImageResource(R.drawable.pinglun);
		
		// Change adapter mode to favor
		((SplitMsgAdapter)activity.adapter).mode = 1;
		((SplitMsgAdapter)activity.adapter).applyMode();
	}
}
