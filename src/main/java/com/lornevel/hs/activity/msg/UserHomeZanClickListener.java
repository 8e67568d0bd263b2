/*
 * Praise toggle for UserHomeMsgActivity. Guests get a notice toast; others have isZan disabled,
 * then unpraise is sent when zanflag is above 0 and praise otherwise.
 */
package com.lornevel.hs.activity.msg;

import android.util.Log;
import android.view.View;

import com.lornevel.hs.R;

class UserHomeZanClickListener implements View.OnClickListener {

    final UserHomeMsgActivity activity;

    UserHomeZanClickListener(UserHomeMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.i("mark", "点击赞");

        if (activity.manager.isGuest()) {
            activity.showToast(activity.getResources().getString(R.string.label_visit_notify));
        } else {
            // The activity's blPostSuccess or blPostFailure enables it again, so each tap has at
            // most one request in flight.
            activity.isZan.setEnabled(false);
            if (activity.msgBean.getZanflag() > 0) {
                activity.msgBl.unpraise(activity.manager.getSession().getUid(), activity.msgBean.getMid(), null);
            } else {
                activity.msgBl.praise(activity.manager.getSession().getUid(), activity.msgBean.getMid(), null);
            }
        }
    }
}
