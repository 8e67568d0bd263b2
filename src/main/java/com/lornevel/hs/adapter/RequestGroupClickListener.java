/*
 * Forwards a tap on a request group header to the adapter's group click callback with the header's
 * position, or does nothing if no callback is set.
 */
package com.lornevel.hs.adapter;

import android.view.View;

class RequestGroupClickListener implements View.OnClickListener {
	final RequestAdapter adapter;
	final int groupPosition;
	
	RequestGroupClickListener(RequestAdapter adapter, int groupPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v) {
		if (adapter.groupClickListener != null)
			adapter.groupClickListener.onGroupClick(v, groupPosition);
	}

}
