/*
 * Confirm step of the comment dialog. It always dismisses the dialog, then sends non-empty text as
 * a comment through the activity's msgBl, together with the session uid, mid and indexPath.
 */
package com.lornevel.hs.activity.msg;

import android.view.View;

import com.lornevel.hs.view.InputDialog;
import com.lornevel.hs.view.InputListener;

class BoardMsgCommentSubmitListener implements InputListener {

    final BoardMsgCommentClickListener parent;

    BoardMsgCommentSubmitListener(BoardMsgCommentClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(InputDialog dialog, View v, String text) {
        dialog.dismiss();
        // Only the exact empty string is skipped; whitespace-only text is still sent.
        if (!"".equals(text)) {
            parent.activity.msgBl.comment(parent.activity.manager.getSession().getUid(), parent.activity.mid, text, parent.activity.indexPath);
        }
    }
}
