/*
 * Passes a tap on a notice row to NoticeAdapter's itemClickListener with the position bound at
 * render time. When no listener is set, the tap is ignored.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

class NoticeItemClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    final int position;

    NoticeItemClickListener(NoticeAdapter adapter, int position) {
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
