/*
 * Forwards a tap on a board row's collect button to BoardActionListener.onStarAction with the
 * position bound when the row was drawn.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

class StarClickListener implements View.OnClickListener {
    final BoardAdapter adapter;
    final int position;

    StarClickListener(BoardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onStarAction(v, position);
    }
}
