/*
 * Forwards a tap on a request row's action button to the adapter's buttonListener, with the group
 * and child positions fixed at bind time; nothing happens when no listener is set.
 */
package com.lornevel.hs.adapter;

import android.view.View;

class AddFriendRequestClickListener implements View.OnClickListener {

	final AddFriendRequestAdapter adapter;
	
	final int groupPosition;
	final int childPosition;

	AddFriendRequestClickListener(AddFriendRequestAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}
	
	@Override
	public void onClick(View view) {

		if (adapter.buttonListener != null) {
			adapter.buttonListener.onButtonClick(view, groupPosition, childPosition);
		}
	}

}
