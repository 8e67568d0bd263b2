/*
 * Forwards a tap on a teacher row, with the group and child positions fixed at bind time, to the
 * adapter's child click callback. A null callback makes it a no-op.
 */
package com.lornevel.hs.adapter;

import android.view.View;

class TeacherChildClickListener implements View.OnClickListener {
	final TeacherAdapter adapter;
	final int groupPosition;
	final int childPosition;
	
	TeacherChildClickListener(TeacherAdapter adapter, int groupPosition, int childPosition) {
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
