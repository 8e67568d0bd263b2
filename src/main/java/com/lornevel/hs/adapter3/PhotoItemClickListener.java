/*
 * Sends a photo cell tap to PhotoAdapter's itemClickListener with the cell position. PhotoAdapter
 * attaches it only while that listener is non-null.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

class PhotoItemClickListener implements View.OnClickListener {
    final PhotoAdapter adapter;
    final int position;

    PhotoItemClickListener(PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onItemClick(view, position);
    }
}
