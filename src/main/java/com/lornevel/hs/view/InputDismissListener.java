/*
 * Hides the soft keyboard through the owning InputDialog once that dialog has been dismissed.
 */
package com.lornevel.hs.view;

import android.content.DialogInterface;

class InputDismissListener implements DialogInterface.OnDismissListener {
	final InputDialog dialog;

	InputDismissListener(InputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.dialog.hideKeyboard();
	}
}
