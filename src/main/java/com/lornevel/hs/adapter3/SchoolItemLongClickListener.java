/*
 * Forwards a long press on a school row to the adapter's long-click listener and returns its
 * result. With no listener it returns false, which leaves the press unconsumed so the row's click
 * can still run.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

/** 长按园所事件 */
class SchoolItemLongClickListener implements View.OnLongClickListener {
    final SchoolAdapter adapter;
    final int position;

    SchoolItemLongClickListener(SchoolAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (null != adapter.itemLongClickListener) {
            return adapter.itemLongClickListener.onItemLongClick(v, position);
        }
        return false;
    }
}
