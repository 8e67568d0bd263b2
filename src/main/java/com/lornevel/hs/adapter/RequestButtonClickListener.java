/*
 * Callback for a button in a request row, given the row's group and child positions.
 */
package com.lornevel.hs.adapter;

import android.view.View;

public interface RequestButtonClickListener {
	public void onButtonClick(View v, int groupPosition, int childPosition);
}
