/*
 * Forwards a tap on a row of a ListDialog filled from a List of titles to a ListItemListener,
 * passing the stored dialog and the row position.
 */
package com.lornevel.hs.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表对话框项点击事件
 * 
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
	final ListDialog owner;
	final ListItemListener listener;
	final ListDialog dialog;

	ListItemClickListener(ListDialog dialog, ListItemListener listener, ListDialog orig0) {
		this.owner = dialog;
		this.listener = listener;
		this.dialog = orig0;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		listener.onItemSelected(dialog, position);
	}
}
