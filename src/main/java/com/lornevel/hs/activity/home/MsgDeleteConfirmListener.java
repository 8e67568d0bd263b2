/*
 * Keeps the post and its list position from the long press. On confirm it closes the dialog, shows
 * the deleting label and asks msgBl to delete the post's mid for the logged-in uid.
 */
package com.lornevel.hs.activity.home;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

/**
 * Deletes the long-pressed post once the owner confirms; the reply arrives as "infodelete".
 */
class MsgDeleteConfirmListener implements OnConfirmListener {
    final UserHome activity;
    final MsgBean bean;
    final int position;

    MsgDeleteConfirmListener(UserHome activity, MsgBean bean, int position) {
        this.activity = activity;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View btn) {
        dialog.dismiss();
        activity.showLoading(activity.getString(R.string.label_deling));
        // The position travels inside IndexValue, so blPostSuccess can remove exactly that row
        // when the reply comes back.
        activity.msgBl.deleteInfo(activity.manager.getSession().getUid(), bean.getMid(), new IndexValue(position));
    }
}
