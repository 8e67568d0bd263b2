/*
 * Passes a long press on a received-message row to the adapter's long-click listener with the
 * position captured at bind time.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

/** 消息长按事件 */
class AcceptMsgItemLongClickListener implements View.OnLongClickListener {
	final AcceptMsgAdapter adapter;
	final int position;

	AcceptMsgItemLongClickListener(AcceptMsgAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		if (null != adapter.itemLongClickListener) {
			adapter.itemLongClickListener.onItemLongClick(v, position);
		}
		// Returning true consumes the long press even when no listener is set, so the row's click
		// handler does not run when the finger lifts.
		return true;
	}
}
