/*
 * Runs when the user confirms deleting their own reply. It closes the dialog first, then reports
 * onDeleteReplyAction with the reply index and the message row position taken from the parent
 * AnswerClickListener.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class DeleteConfirmListener implements OnConfirmListener {
    final AnswerClickListener parent;
    final int position;

    DeleteConfirmListener(AnswerClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View v) {
        dialog.dismiss();
        parent.adapter.listener.onDeleteReplyAction(v, position, parent.position);
    }
}
