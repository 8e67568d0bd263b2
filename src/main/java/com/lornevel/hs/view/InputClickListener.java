/*
 * Confirm-button handler for InputDialog. It reads the dialog's text field and passes the text, or
 * "" when empty, to the InputListener, then clears the field; with a null listener the click does
 * nothing.
 */
package com.lornevel.hs.view;

import android.text.TextUtils;
import android.view.View;

/**
 * 提示框点击事件
 * 
 */
class InputClickListener implements View.OnClickListener {
	final InputDialog owner;
	final InputListener listener;
	final InputDialog dialog;

	InputClickListener(InputDialog dialog, InputListener listener, InputDialog orig0) {
		this.owner = dialog;
		this.listener = listener;
		this.dialog = orig0;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			CharSequence sequence = owner.inputText.getText();
			listener.onConfirm(dialog, v, TextUtils.isEmpty(sequence) ? "" : sequence.toString());
			owner.inputText.setText("");
		}
	}
}
