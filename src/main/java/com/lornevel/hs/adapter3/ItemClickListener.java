/*
 * Callback for a tap on a list item, given the view and its position.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
