/*
 * Forwards a tap on a message page to the adapter's PageClickListener, together with the position
 * fixed when the page was bound.
 */
package com.lornevel.hs.pager;

import android.view.View;

class MsgPageClickListener implements View.OnClickListener {
    final MsgPagerAdapter adapter;
    final int position;

    MsgPageClickListener(MsgPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.pageClickListener.onPageClick(view, position);
    }
}
