/*
 * Opens the level-1 org picker in type 1 mode, handing it the current user and org selections, and
 * waits for its answer under request code 135.
 */
package com.lornevel.hs.activity.wxt;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class WxtOrgAndUserSelectLevel1Listener implements View.OnClickListener {
    final WxtOrgAndUserSelectActivity activity;

    WxtOrgAndUserSelectLevel1Listener(WxtOrgAndUserSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, WxtOrgSelectLevel1Activity.class);
        it.putExtra("type", 1);
        it.putExtra("userlist", (Serializable)activity.mUserChecked);
        it.putExtra("orglist", (Serializable)activity.mOrgChecked);
        activity.startActivityForResult(it, 135);
    }
}
