/*
 * Confirm action of the delete dialog for one message in SchoolTrendsActivity: the dialog is
 * closed, a deleting label is shown and msgBl is asked to delete.
 */
package com.lornevel.hs.activity.school;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class MsgDeleteClickListener implements OnConfirmListener {
    final SchoolTrendsActivity activity;
    final MsgBean msg;
    final int position;

    MsgDeleteClickListener(SchoolTrendsActivity activity,MsgBean msg,int position) {
        this.activity = activity;
        this.msg = msg;
        this.position = position;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View view) {
        dialog.dismiss();
        activity.showLoading(activity.getResources().getString(R.string.label_deling));
        // The request carries the session uid, the message mid and the row position wrapped in an
        // IndexValue.
        activity.msgBl.deleteInfo(activity.manager.getSession().getUid(),msg.getMid(),new IndexValue(position));
    }
}
