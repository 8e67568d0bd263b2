/*
 * Forwards a tap on a friend row to the adapter's child click callback, with the positions fixed
 * at bind time. It does nothing while that callback is null.
 */
package com.lornevel.hs.adapter;

import android.view.View;

class FriendChildClickListener implements View.OnClickListener {
	final FriendAdapter adapter;
	final int groupPosition;
	final int childPosition;
	
	FriendChildClickListener(FriendAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v) {
		if (adapter.childClickListener != null)
			adapter.childClickListener.onChildClick(v, groupPosition, childPosition);
	}

}
