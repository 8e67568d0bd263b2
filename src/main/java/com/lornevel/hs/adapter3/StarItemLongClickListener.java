/*
 * Reports a long press on a starred row to the adapter's itemLongClickListener and returns its
 * answer. With no listener set it returns false, so the press is left unhandled.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

class StarItemLongClickListener implements View.OnLongClickListener {
    final StarAdapter adapter;
    final int position;

    StarItemLongClickListener(StarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.itemLongClickListener != null) {
            return adapter.itemLongClickListener.onItemLongClick(v, position);
        }
        return false;
    }
}
