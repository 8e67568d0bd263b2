/*
 * Forwards a tap on a board row's like button to BoardActionListener.onUpAction; BoardAdapter
 * attaches it only when the user has not liked yet.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

class UpClickListener implements View.OnClickListener {
    final BoardAdapter adapter;
    final int position;

    UpClickListener(BoardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onUpAction(v, position);
    }
}
