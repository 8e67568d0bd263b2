/*
 * Passes a long press on a message row, with its bound position, to the adapter's
 * itemLongClickListener when one is set, and reports the press as handled.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

class WxtItemLongClickListener implements View.OnLongClickListener {
    final WxtAdapter adapter;
    final int position;

    WxtItemLongClickListener(WxtAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public boolean onLongClick(View v) {
        if(adapter.itemLongClickListener!=null){
            adapter.itemLongClickListener.onItemLongClick(v, position);
        }
        // Returns true even when no listener is set, so every long press is consumed.
        return true;
    }
}
