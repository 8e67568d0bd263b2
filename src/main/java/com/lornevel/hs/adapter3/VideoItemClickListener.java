/*
 * Forwards a tap on a video row to the adapter's item click listener with the position captured at
 * bind time, and ignores the tap when none is set.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

class VideoItemClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final int position;

    VideoItemClickListener(VideoAdapter adapter, int position) {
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
