/*
 * Callback for a tap on a child row, given its group and child positions.
 */
package com.lornevel.hs.adapter;

import android.view.View;

public interface OnChildClickListener {
	void onChildClick(View view, int groupPosition, int childPosition);
}
