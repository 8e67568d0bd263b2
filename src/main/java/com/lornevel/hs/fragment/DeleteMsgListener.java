/*
 * Confirm-dialog callback that deletes one message. It closes the confirm dialog and shows a
 * deleting label in the fragment's loading dialog. It then queues the delete request for the
 * session user's uid and this message's id.
 */
package com.lornevel.hs.fragment;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class DeleteMsgListener implements OnConfirmListener {

    final MsgListFragment fragment;
    final MsgBean msg;

    DeleteMsgListener(MsgListFragment fragment, MsgBean msg) {
        this.fragment = fragment;
        this.msg = msg;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View v) {
        dialog.dismiss();
        fragment.showDialog(fragment.getString(R.string.label_deling));
        fragment.deleteMessage(fragment.userSession.getSession().getUid(), msg.getMid(), null);
    }
}
