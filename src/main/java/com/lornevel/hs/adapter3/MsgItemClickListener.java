/*
 * Forwards a tap on a message row to the adapter's item click listener with the position captured
 * at bind time, and does nothing when none is set.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

class MsgItemClickListener implements View.OnClickListener {
    final MsgAdapter adapter;
    final int position;

    MsgItemClickListener(MsgAdapter adapter, int position) {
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
