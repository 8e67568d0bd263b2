/*
 * Forwards a tap on a member group header to the adapter's group click callback with the header's
 * position, if a callback is set.
 */
package com.lornevel.hs.adapter;

import android.view.View;

class MemberGroupClickListener implements View.OnClickListener {
	final MemberAdapter adapter;
	final int groupPosition;
	
	MemberGroupClickListener(MemberAdapter adapter, int groupPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v) {
		if (adapter.groupClickListener != null)
			adapter.groupClickListener.onGroupClick(v, groupPosition);
	}

}
