/*
 * Forwards a tap on a board row's comment button to the adapter's BoardActionListener as
 * onCommentAction, with the position fixed when the row was bound.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final BoardAdapter adapter;
    final int position;

    CommentClickListener(BoardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onCommentAction(v, position);
    }
}
