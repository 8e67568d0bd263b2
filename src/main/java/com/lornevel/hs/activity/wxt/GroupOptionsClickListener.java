/*
 * Handles the three-item options dialog for the selected group on the user group screen. Item 0
 * opens the group editor, item 1 opens the member removal screen for a result with request code
 * 143, and item 2 asks for confirmation before deleting through GroupDeleteConfirmListener.
 */
package com.lornevel.hs.activity.wxt;

import android.content.DialogInterface;
import android.content.Intent;

import com.lornevel.hs.R;
import com.lornevel.hs.view.ConfirmDialog;

class GroupOptionsClickListener implements DialogInterface.OnClickListener {

    final WxtUserGroupSelectActivity activity;
    GroupOptionsClickListener(WxtUserGroupSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which == 0) {
            Intent intent = new Intent(activity, WxtGroupGreatActivity.class);
            // Both screens receive the group the options were opened for, under the same key
            // tempUserGroup.
            intent.putExtra("tempUserGroup", activity.tempUserGroup);
            activity.startActivity(intent);
        }

        if (which == 1) {
            Intent intent = new Intent(activity, WxtUserDeletActivity.class);
            intent.putExtra("tempUserGroup", activity.tempUserGroup);
            activity.startActivityForResult(intent, 143);
        }

        if (which == 2) {
            final ConfirmDialog d = new ConfirmDialog(activity, R.style.DialogStyle);
            d.setInfo(activity.getString(R.string.label_del_group));
            d.setConfirmButton(activity.getString(R.string.label_del),  new GroupDeleteConfirmListener(this));
            d.show();
        }

        // The options dialog is dismissed for every choice; in the delete case the separate
        // confirm dialog stays open.
        dialog.dismiss();
    }
}
