/*
 * Confirm handler for a ConfirmDialog on LoginActivity: pressing confirm only dismisses the dialog
 * and triggers nothing else on the activity.
 */
package com.lornevel.hs.activity.user;

import android.view.View;

import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class DialogDismissListener implements OnConfirmListener {
    final LoginActivity activity;

    DialogDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override public void onConfirm(ConfirmDialog dialog, View confirmButton) {
        dialog.dismiss();
    }

}
