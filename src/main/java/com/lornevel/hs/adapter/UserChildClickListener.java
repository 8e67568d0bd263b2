/*
 * Forwards a tap on a user row, with the group and child positions fixed at bind time, to the
 * adapter's child click callback. Nothing happens while that callback is null.
 */
package com.lornevel.hs.adapter;

import android.view.View;

class UserChildClickListener implements View.OnClickListener {
	final UserBaseAdapter adapter;
	final int groupPosition;
	final int childPosition;
	
	UserChildClickListener(UserBaseAdapter adapter, int groupPosition, int childPosition) {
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
