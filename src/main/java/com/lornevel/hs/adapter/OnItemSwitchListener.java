/*
 * Callback for a switch state change, given the switch and its new state.
 */
package com.lornevel.hs.adapter;

import android.widget.CompoundButton;

public interface OnItemSwitchListener {
	void onSwitchChanged(CompoundButton buttonView, boolean isChecked);
}
