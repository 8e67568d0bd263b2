/*
 * Binds a fixed item position to a click handler, so an ItemClickListener receives the clicked
 * view together with that position.
 */
package com.lornevel.hs.view;

import android.view.View;

/**
 * Grid布局项点击事件保存类
 * 
 */
class GridClickListener implements View.OnClickListener {
	final GridLayout gridLayout;
	final ItemClickListener listener;
	final int position;

	GridClickListener(GridLayout gridLayout0, ItemClickListener listener, int position0) {
		this.gridLayout = gridLayout0;
		this.listener = listener;
		this.position = position0;
	}

	@Override
	public void onClick(View v) {
		listener.onItemClick(v, position);
	}
}
