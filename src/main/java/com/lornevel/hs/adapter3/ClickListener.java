/*
 * Generic callback for a tap on a view, paired with the row position it belongs to.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

public interface ClickListener {
    void onClick(View view, int position);
}
