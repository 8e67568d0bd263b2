package com.lornevel.hs.adapter3;

import android.view.View;

/**
 * Forwards a tap on a circle feed row's avatar or button to the adapter's action listener, with
 * the tapped view and the row position.
 */
class FeedActionClickListener implements View.OnClickListener {
    static final int HEAD = 0;
    static final int UP = 1;
    static final int COMMENT = 2;
    static final int STAR = 3;

    final FeedAdapter adapter;
    final int action;
    final int position;

    FeedActionClickListener(FeedAdapter adapter, int action, int position) {
        this.adapter = adapter;
        this.action = action;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.actionListener == null)
            return;
        switch (action) {
            case HEAD:
                adapter.actionListener.onHeadClickAction(v, position);
                break;
            case UP:
                adapter.actionListener.onUpAction(v, position);
                break;
            case COMMENT:
                adapter.actionListener.onCommentAction(v, position);
                break;
            default:
                adapter.actionListener.onStarAction(v, position);
                break;
        }
    }
}
