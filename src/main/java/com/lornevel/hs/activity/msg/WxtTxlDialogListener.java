/*
 * Applies the choice made in the school user's recipient dialog. The position is first stored in
 * bTxl's tag, so the dialog reopens with it checked. Positions 0 and 1 set a fixed groups constant
 * and label at once, while 2 and 3 open WxtTxlActivity with a title, the current selection and a
 * kind, and the groups come back later through onActivityResult.
 */
package com.lornevel.hs.activity.msg;

import android.content.Intent;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.wxt.WxtTxlActivity;
import com.lornevel.hs.view.ListDialog;
import com.lornevel.hs.view.ListItemListener;

class WxtTxlDialogListener implements ListItemListener {

    final WxtTxlClickListener parent;

    WxtTxlDialogListener(WxtTxlClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(ListDialog dialog, int position) {
        final Intent intent;
        parent.activity.bTxl.setTag(position);
        switch (position) {
            case 0:
                // A constant groups string is never empty, so it passes the groups check in
                // checkSend.
                parent.activity.sendBean.setGroups("TYPE_CONST:ALL");
                parent.activity.tvTxl.setText(parent.activity.getString(R.string.label_all_ts));
                break;
            case 1:
                parent.activity.sendBean.setGroups("TYPE_CONST:ALL_TEA");
                parent.activity.tvTxl.setText(parent.activity.getString(R.string.label_all_tea));
                break;
            case 2:
                intent = new Intent(parent.activity.context, WxtTxlActivity.class);
                intent.putExtra("title", parent.activity.getString(R.string.label_sele_gra1));
                intent.putExtra("list", parent.activity.listSelection);
                intent.putExtra("schooluser", parent.activity.isSchoolUser);
                // Kind 2 is sent for item 2 and kind 1 for item 3; both use request code 124, so
                // the same onActivityResult branch handles them.
                intent.putExtra("kind", 2);
                parent.activity.startActivityForResult(intent, 124);
                break;
            case 3:
                intent = new Intent(parent.activity.context, WxtTxlActivity.class);
                intent.putExtra("title", parent.activity.getString(R.string.label_choose_tgroup));
                intent.putExtra("list", parent.activity.listSelection);
                intent.putExtra("schooluser", parent.activity.isSchoolUser);
                intent.putExtra("kind", 1);
                parent.activity.startActivityForResult(intent, 124);
                break;
        }
        // The dialog is dismissed for every position, after any picker has been started.
        dialog.dismiss();
    }
}
