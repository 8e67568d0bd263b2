/*
 * Sends a thumbnail cell tap to SmallPhotoAdapter's itemClickListener with the cell position. That
 * adapter attaches this only while the listener is non-null.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

class SmallPhotoItemClickListener implements View.OnClickListener {
    final SmallPhotoAdapter adapter;
    final int position;

    SmallPhotoItemClickListener(SmallPhotoAdapter ap, int position) {
        this.adapter = ap;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onItemClick(view, position);
    }
}
