/*
 * Forwards a tap on an ActiveAdapter row to that adapter's item click listener with the position
 * captured at bind time, and ignores the tap when no listener is set.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

class ItemClickListener2 implements View.OnClickListener {
    final ActiveAdapter adapter;
    final int position;

    ItemClickListener2(ActiveAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.itemClickListener) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
