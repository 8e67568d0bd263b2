/*
 * Passes a long tap on a user row, with its bind-time positions, to the adapter's long click
 * callback and returns that callback's result. With no callback it returns false, so the event is
 * left unconsumed.
 */
package com.lornevel.hs.adapter;

import android.view.View;

class UserChildLongClickListener implements View.OnLongClickListener {
	final UserBaseAdapter adapter;
	final int groupPosition;
	final int childPosition;
	
	UserChildLongClickListener(UserBaseAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public boolean onLongClick(View v) {
		if (adapter.childLongClickListener != null)
			return adapter.childLongClickListener.onChildLongClick(v, groupPosition, childPosition);
		else
			return false;
	}

}
