/*
 * Opens the same level-1 org picker as the level-1 button, but in type 2 mode, handing it the
 * current user and org selections and waiting under request code 135.
 */
package com.lornevel.hs.activity.wxt;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class WxtOrgAndUserSelectLevel2Listener implements View.OnClickListener {
    final WxtOrgAndUserSelectActivity activity;

    WxtOrgAndUserSelectLevel2Listener(WxtOrgAndUserSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, WxtOrgSelectLevel1Activity.class);
        it.putExtra("type", 2);
        it.putExtra("userlist", (Serializable)activity.mUserChecked);
        it.putExtra("orglist", (Serializable)activity.mOrgChecked);
        activity.startActivityForResult(it, 135);
    }
}
