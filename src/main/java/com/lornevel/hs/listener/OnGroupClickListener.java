package com.lornevel.hs.listener;

import android.view.View;

/**
 * Takes the taps on the buttons of an organisation picker (tabs, org rows, confirm and clear).
 * Each button carries what was tapped in its id or tag.
 */
public interface OnGroupClickListener extends View.OnClickListener {
}
