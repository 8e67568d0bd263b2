/*
 * Forwards a tap on a user group header to the adapter's group click callback with the header's
 * position, if a callback is set.
 */
package com.lornevel.hs.adapter;

import android.view.View;

class UserGroupClickListener implements View.OnClickListener {
	final UserBaseAdapter adapter;
	final int groupPosition;
	
	UserGroupClickListener(UserBaseAdapter adapter, int groupPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v) {
		if (adapter.groupClickListener != null)
			adapter.groupClickListener.onGroupClick(v, groupPosition);
	}

}
