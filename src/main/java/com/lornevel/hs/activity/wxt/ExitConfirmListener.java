/*
 * Confirm handler for the exit dialog of the post screen: it closes the dialog and then finishes
 * the activity.
 */
package com.lornevel.hs.activity.wxt;

import android.view.View;

import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class ExitConfirmListener implements OnConfirmListener {

    final NewWxtPostActivity activity;
    ExitConfirmListener(NewWxtPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View v) {
        dialog.dismiss();
        activity.finish();
    }
}
