/*
 * Sends a praise for the BoardMsgActivity's mid, first making llUp unclickable so the same tap
 * target cannot send it twice; this listener never restores it.
 */
package com.lornevel.hs.activity.msg;

import android.view.View;

class BoardMsgPraiseClickListener implements View.OnClickListener {

    final BoardMsgActivity activity;

    BoardMsgPraiseClickListener(BoardMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.llUp.setClickable(false);
        activity.msgBl.praise(activity.manager.getSession().getUid(), activity.mid, null);
    }
}
