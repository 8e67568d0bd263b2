/*
 * Callback for a long press on a child row at the given positions, returning a boolean.
 */
package com.lornevel.hs.adapter;

import android.view.View;

public interface OnChildLongClickListener {
	boolean onChildLongClick(View view, int groupPosition, int childPosition);
}
