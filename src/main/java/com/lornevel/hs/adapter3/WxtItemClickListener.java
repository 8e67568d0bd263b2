/*
 * Passes a click on a message row, with the row position fixed at bind time, to the adapter's
 * itemClickListener when one is set.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

class WxtItemClickListener implements View.OnClickListener {
    final WxtAdapter adapter;
    final int position;

    WxtItemClickListener(WxtAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.itemClickListener!=null){
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
