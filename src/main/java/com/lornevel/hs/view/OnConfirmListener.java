/*
 * Callback for the confirm button, given the dialog and the clicked view.
 */
package com.lornevel.hs.view;

import android.view.View;

public interface OnConfirmListener {

	void onConfirm(ConfirmDialog dialog, View view);
}
