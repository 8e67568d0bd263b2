/*
 * Raises the soft keyboard through the owning InputDialog when the dialog is shown.
 */
package com.lornevel.hs.view;

import android.content.DialogInterface;

class InputShowListener implements DialogInterface.OnShowListener {
	final InputDialog dialog;

	InputShowListener(InputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		this.dialog.showKeyboard();
	}
}
