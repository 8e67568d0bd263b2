/*
 * Forwards a tap on one of the user's notification rows to the adapter's childClickListener with
 * positions captured at bind time, when a listener is set.
 */
package com.lornevel.hs.adapter;

import android.view.View;

class MyMsgClickListener implements View.OnClickListener {

	final MyMsgAdapter adapter;

	final int groupPosition;
	final int childPosition;

	MyMsgClickListener(MyMsgAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View view) {

		if (adapter.childClickListener != null) {
			adapter.childClickListener.onChildClick(view, groupPosition, childPosition);
		}

	}
}
