/*
 * Praise toggle for BoardMsgActivityNew. Guests get a notice toast; others have the isZan button
 * disabled and then either praise or unpraise sent, depending on zanflag.
 */
package com.lornevel.hs.activity.msg;

import android.util.Log;
import android.view.View;

import com.lornevel.hs.R;

class BoardMsgNewZanClickListener implements View.OnClickListener {

    final BoardMsgActivityNew activity;

    BoardMsgNewZanClickListener(BoardMsgActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.manager.isGuest()) {
            activity.showToast(activity.getResources().getString(R.string.label_visit_notify));
        } else {
            Log.i("mark", "点击赞");

            // Disabling here blocks repeated taps while the request is pending; nothing in this
            // listener enables the button again.
            activity.isZan.setEnabled(false);

            if (activity.msgBean.getZanflag() == 0) {
                activity.msgBl.praise(activity.manager.getSession().getUid(), activity.msgBean.getMid(), null);
            } else {
                activity.msgBl.unpraise(activity.manager.getSession().getUid(), activity.msgBean.getMid(), null);
            }
        }
    }
}
