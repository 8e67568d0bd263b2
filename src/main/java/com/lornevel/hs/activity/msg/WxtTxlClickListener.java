/*
 * Recipient button handler for WxtPostActivity. A school user gets a four-item list dialog whose
 * choice WxtTxlDialogListener handles; anyone else goes straight to WxtTxlActivity with the
 * current selection, under request code 124.
 */
package com.lornevel.hs.activity.msg;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.wxt.WxtTxlActivity;
import com.lornevel.hs.view.ListDialog;

class WxtTxlClickListener implements View.OnClickListener {

    final WxtPostActivity activity;

    WxtTxlClickListener(WxtPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isSchoolUser) {
            final String[] items = {
                    activity.getString(R.string.label_all_ts), activity.getString(R.string.label_all_tea),
                    activity.getString(R.string.label_sele_gra), activity.getString(R.string.label_choose_tgroup)
            };
            final ListDialog dialog = new ListDialog(activity.context, R.style.DialogStyle);
            dialog.setTitleText(activity.getString(R.string.label_give));
            // bTxl's tag holds the last chosen position (999 until one is picked) and is passed as
            // the checked item; the cast expects the tag to be an Integer.
            dialog.setItemsWithSelection(items, (int) activity.bTxl.getTag(), new WxtTxlDialogListener(this));
            dialog.show();
        } else {
            final Intent intent = new Intent(activity.context, WxtTxlActivity.class);
            intent.putExtra("list", activity.listSelection);
            // isSchoolUser is always false on this branch.
            intent.putExtra("schooluser", activity.isSchoolUser);
            activity.startActivityForResult(intent, 124);
        }
    }
}
