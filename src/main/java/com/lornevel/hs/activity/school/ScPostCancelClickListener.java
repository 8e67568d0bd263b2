/*
 * Confirm action of the ScPostActivity cancel dialog: it closes the dialog first and then finishes
 * the activity without sending.
 */
package com.lornevel.hs.activity.school;

import android.view.View;

import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class ScPostCancelClickListener implements OnConfirmListener {
    final ScPostActivity activity;

    ScPostCancelClickListener(ScPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View view) {
        dialog.dismiss();
        activity.finish();
    }
}
