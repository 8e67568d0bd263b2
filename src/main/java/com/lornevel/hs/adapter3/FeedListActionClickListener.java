package com.lornevel.hs.adapter3;

import android.view.View;

/**
 * Forwards a tap on a feed row's like, comment or star button to the adapter's action listener,
 * with the button and the row position.
 */
class FeedListActionClickListener implements View.OnClickListener {
    static final int UP = 1;
    static final int COMMENT = 2;
    static final int STAR = 3;

    final FeedListAdapter adapter;
    final int action;
    final int position;

    FeedListActionClickListener(FeedListAdapter adapter, int action, int position) {
        this.adapter = adapter;
        this.action = action;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listActionListener == null)
            return;
        if (action == UP)
            adapter.listActionListener.onUpAction(v, position);
        else if (action == COMMENT)
            adapter.listActionListener.onCommentAction(v, position);
        else
            adapter.listActionListener.onStarAction(v, position);
    }
}
