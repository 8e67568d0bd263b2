/*
 * Forwards a tap on a friend group header to the adapter's group click callback with that header's
 * position, or does nothing when no callback is set.
 */
package com.lornevel.hs.adapter;

import android.view.View;

class FriendGroupClickListener implements View.OnClickListener {
	final FriendAdapter adapter;
	final int groupPosition;
	
	FriendGroupClickListener(FriendAdapter adapter, int groupPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v) {
		if (adapter.groupClickListener != null)
			adapter.groupClickListener.onGroupClick(v, groupPosition);
	}

}
