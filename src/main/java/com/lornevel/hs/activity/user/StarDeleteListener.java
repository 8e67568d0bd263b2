/*
 * After the user confirms, closes the dialog, shows a wait indicator and asks the message layer to
 * cancel the saved collection of one message for the signed-in user.
 */
package com.lornevel.hs.activity.user;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class StarDeleteListener implements OnConfirmListener {
    final StarActivity activity;
    final MsgBean bean;
    final int position;

    StarDeleteListener(StarActivity activity, MsgBean bean, int position) {
        this.activity = activity;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View view) {
        dialog.dismiss();

        activity.showLoading(activity.getString(R.string.label_holdon));
        // The list position is wrapped in an IndexValue and handed along with the request.
        activity.msgBl.cancelCollect(activity.manager.getSession().getUid(), bean.getMid(), new IndexValue(position));
    }
}
