/*
 * Runs a confirmed delete from the group detail screen. It closes the dialog, shows the deleting
 * message, and asks the server to delete the message as the session user.
 */
package com.lornevel.hs.activity.ai;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class DeleteConfirmListener implements OnConfirmListener {
    final AiGroupDetail groupDetail;
    final MsgBean msgBean;
    final int position;

    DeleteConfirmListener(AiGroupDetail groupDetail, MsgBean bean, int position) {
        this.groupDetail = groupDetail;
        this.msgBean = bean;
        this.position = position;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View view) {
        dialog.dismiss();
        groupDetail.showLoading(groupDetail.getString(R.string.label_deling));
        // The list position is wrapped in an IndexValue and passed with the request, so the
        // position of the chosen row travels along with the delete.
        groupDetail.msgBl.deleteInfo(groupDetail.manager.getSession().getUid(), msgBean.getMid(), new IndexValue(position));
    }
}
