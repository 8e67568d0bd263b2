/*
 * Reports a tap on an InfoAdapter row with its bound position. itemClickListener is read at tap
 * time, so one set after binding still receives it, and a null one ignores the tap.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

class InfoItemClickListener implements View.OnClickListener {
    final InfoAdapter adapter;
    final int position;

    InfoItemClickListener(InfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, position);
        }
    }
}
