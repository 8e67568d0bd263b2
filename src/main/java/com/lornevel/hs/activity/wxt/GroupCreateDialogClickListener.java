/*
 * Positive-button handler for the group-created dialog: it finishes the activity held by the
 * GroupCreateListener, then dismisses the dialog.
 */
package com.lornevel.hs.activity.wxt;

import android.content.DialogInterface;

class GroupCreateDialogClickListener implements DialogInterface.OnClickListener {

    final GroupCreateListener listener;

    GroupCreateDialogClickListener(GroupCreateListener l) {
        listener = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.finish();
        dialog.dismiss();
    }
}
