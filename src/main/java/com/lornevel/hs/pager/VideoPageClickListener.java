/*
 * Forwards a tap on a video page to the adapter's PageClickListener, together with the position
 * fixed when the page was bound.
 */
package com.lornevel.hs.pager;

import android.view.View;

class VideoPageClickListener implements View.OnClickListener {
    final VideoPagerAdapter adapter;
    final int position;

    VideoPageClickListener(VideoPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.pageClickListener.onPageClick(view, position);
    }
}
