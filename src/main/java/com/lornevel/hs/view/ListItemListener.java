/*
 * Callback receiving the list dialog and the selected row position.
 */
package com.lornevel.hs.view;

public interface ListItemListener {

	void onItemSelected(ListDialog dialog, int position);
}
