/*
 * Forwards a tap on a like or reply row to the adapter's item click listener with the position
 * captured at bind time, and does nothing when none is set.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

class SplitMsgItemClickListener implements View.OnClickListener {
	final SplitMsgAdapter adapter;
	final int position;

	SplitMsgItemClickListener(SplitMsgAdapter adapter, int position) {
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
