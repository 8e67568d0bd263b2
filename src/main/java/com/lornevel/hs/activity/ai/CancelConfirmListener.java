/*
 * Confirm handler for the post screen's cancel dialog: it closes the dialog first and then
 * finishes the post activity.
 */
package com.lornevel.hs.activity.ai;

import android.view.View;

import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class CancelConfirmListener implements OnConfirmListener {
    final AiGroupPostActivity activity;

    CancelConfirmListener(AiGroupPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View v) {
        dialog.dismiss();
        activity.finish();
    }
}
