/*
 * Opens a comment input dialog over a BoardMsgActivity. The dialog's confirm listener is given
 * this listener, and the submit step reaches the same activity through it.
 */
package com.lornevel.hs.activity.msg;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.view.InputDialog;

class BoardMsgCommentClickListener implements View.OnClickListener {

    final BoardMsgActivity activity;

    BoardMsgCommentClickListener(BoardMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final InputDialog dlg = new InputDialog(activity.context, R.style.DialogStyle);
        dlg.setTitle(R.string.label_comment);
        // The submit listener reads activity through this object, so the dialog needs no reference
        // of its own.
        dlg.setConfirmListener(new BoardMsgCommentSubmitListener(this));
        dlg.show();
    }
}
