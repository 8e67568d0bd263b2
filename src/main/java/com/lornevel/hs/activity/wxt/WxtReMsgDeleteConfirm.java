/*
 * Runs when the user confirms deleting the shown received message: it closes the dialog, shows a
 * deleting indicator, then asks the activity to delete message mid for the session's user.
 */
package com.lornevel.hs.activity.wxt;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class WxtReMsgDeleteConfirm implements OnConfirmListener {
    final WxtReMsgInfoActivity activity;

    WxtReMsgDeleteConfirm(WxtReMsgInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog confirmDialog, View v) {
        confirmDialog.dismiss();
        activity.showLoading(activity.getString(R.string.label_deling));
        activity.delMsg(activity.manager.getSession().getUid(), activity.mid, null);
    }
}
