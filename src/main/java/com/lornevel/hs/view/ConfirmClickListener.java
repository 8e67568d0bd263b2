/*
 * Relays a confirm click to an OnConfirmListener with the stored dialog and the clicked view; with
 * a null listener the click does nothing.
 */
package com.lornevel.hs.view;

import android.view.View;

/**
 * 提示框点击事件
 * 
 */
class ConfirmClickListener implements View.OnClickListener {
	final ConfirmDialog owner;
	final OnConfirmListener listener;
	final ConfirmDialog dialog;

	ConfirmClickListener(ConfirmDialog dialog, OnConfirmListener listener, ConfirmDialog orig0) {
		this.owner = dialog;
		this.listener = listener;
		this.dialog = orig0;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onConfirm(dialog, v);
		}
	}
}
