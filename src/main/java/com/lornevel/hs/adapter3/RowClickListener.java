package com.lornevel.hs.adapter3;

import android.view.View;

/**
 * Forwards a row's tap and long press, with the position captured at bind time, to the adapter's
 * item listeners when they are set. A long press with no listener is not consumed.
 */
class RowClickListener implements View.OnClickListener, View.OnLongClickListener {
    final BaseListAdapter adapter;
    final int position;

    RowClickListener(BaseListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.itemLongClickListener != null) {
            return adapter.itemLongClickListener.onItemLongClick(v, position);
        }
        return false;
    }
}
