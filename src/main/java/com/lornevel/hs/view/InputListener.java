/*
 * Receives the confirming dialog, the clicked view and the entered text.
 */
package com.lornevel.hs.view;

import android.view.View;

public interface InputListener {

	void onConfirm(InputDialog dialog, View view, String text);
}
