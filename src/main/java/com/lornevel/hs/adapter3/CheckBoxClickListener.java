/*
 * Callback for a check box tap in a list row, given the row position.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

public interface CheckBoxClickListener {
    void onCheckBoxClick(View view, int position);
}
