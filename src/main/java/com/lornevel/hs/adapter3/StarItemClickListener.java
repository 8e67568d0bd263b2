/*
 * Reports a tap on a starred row to StarAdapter's itemClickListener with its bound position. The
 * listener is read at tap time, and a null one ignores the tap.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

class StarItemClickListener implements View.OnClickListener {
    final StarAdapter adapter;
    final int position;

    StarItemClickListener(StarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
