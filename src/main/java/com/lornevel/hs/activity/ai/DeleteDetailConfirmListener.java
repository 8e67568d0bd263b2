/*
 * After the user confirms deleting the shown message, closes the dialog, shows a deleting message
 * and sends the delete request for the detail's message id, with no list position attached.
 */
package com.lornevel.hs.activity.ai;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class DeleteDetailConfirmListener implements OnConfirmListener {
    final AiGroupDetail detail;

    DeleteDetailConfirmListener(AiGroupDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View conv) {
        dialog.dismiss();
        detail.showLoading(detail.getString(R.string.label_deling));
        detail.msgBl.deleteInfo(detail.manager.getSession().getUid(), detail.mid, null);
    }
}
