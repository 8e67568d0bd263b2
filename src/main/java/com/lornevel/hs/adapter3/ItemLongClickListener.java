/*
 * Long-press callback; returning true tells the caller that the press was handled.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

public interface ItemLongClickListener {
    boolean onItemLongClick(View view, int position);
}
