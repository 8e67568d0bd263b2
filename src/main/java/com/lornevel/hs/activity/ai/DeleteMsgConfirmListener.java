/*
 * After the user confirms deleting one feed message, closes the dialog, shows a deleting message
 * and sends the delete request for that message's id as the session user.
 */
package com.lornevel.hs.activity.ai;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class DeleteMsgConfirmListener implements OnConfirmListener {
    final AiGroupActivity activity;
    final MsgBean msg;
    /**
     * The row position is fixed when the listener is built. It travels with the delete request
     * wrapped in an IndexValue, so it reflects the row at that moment.
     */
    final int position;

    DeleteMsgConfirmListener(AiGroupActivity activity, MsgBean msg, int position) {
        this.activity = activity;
        this.msg = msg;
        this.position = position;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View conv) {
        dialog.dismiss();
        activity.showLoading(activity.getResources().getString(R.string.label_deling));
        activity.msgBl.deleteInfo(activity.manager.getSession().getUid(), msg.getMid(), new IndexValue(position));
    }
}
