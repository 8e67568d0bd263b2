/*
 * Passes a tap on a received-message row to the adapter's item click listener with the position
 * captured at bind time, and does nothing when none is set.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

/** 消息单击事件 */
class AcceptMsgItemClickListener implements View.OnClickListener {
	final AcceptMsgAdapter adapter;
	final int position;

	AcceptMsgItemClickListener(AcceptMsgAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (null != adapter.itemClickListener) {
			adapter.itemClickListener.onItemClick(v, position);
		}
	}
}
