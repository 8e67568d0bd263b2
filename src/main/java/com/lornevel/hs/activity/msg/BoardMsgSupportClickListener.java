/*
 * Sends a praise request for the BoardMsgActivity's mid as the session user; unlike the praise
 * listener, it leaves the clicked view clickable.
 */
package com.lornevel.hs.activity.msg;

import android.view.View;

class BoardMsgSupportClickListener implements View.OnClickListener {

    final BoardMsgActivity activity;

    BoardMsgSupportClickListener(BoardMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.msgBl.praise(activity.manager.getSession().getUid(), activity.mid, null);
    }
}
