/*
 * Star button handler for BoardMsgActivity: a star of 1 sends cancelCollect, and any other value
 * sends collect. The local star value and icon are left unchanged here.
 */
package com.lornevel.hs.activity.msg;

import android.view.View;

class BoardMsgStarClickListener implements View.OnClickListener {

    final BoardMsgActivity activity;

    BoardMsgStarClickListener(BoardMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.msgBean.getStar() == 1) {
            activity.msgBl.cancelCollect(activity.manager.getSession().getUid(), activity.mid, null);
        } else {
            activity.msgBl.collect(activity.manager.getSession().getUid(), activity.mid, null);
        }
    }
}
