/*
 * Callback for a tap on a group header at the given group position.
 */
package com.lornevel.hs.adapter;

import android.view.View;

public interface OnGroupClickListener {
	void onGroupClick(View view, int groupPosition);
}
