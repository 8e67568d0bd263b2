/*
 * Callback for a button in a user row, given the row's group and child positions.
 */
package com.lornevel.hs.adapter;

import android.view.View;

public interface UserButtonClickListener {
	public void onButtonClick(View v, int groupPosition, int childPosition);
}
