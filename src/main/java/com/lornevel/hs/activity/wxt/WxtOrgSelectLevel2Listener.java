/*
 * Opens the level-1 org picker class in type 2 mode with no prior selections and waits for its
 * result under request code 124.
 */
package com.lornevel.hs.activity.wxt;

import android.content.Intent;
import android.view.View;

class WxtOrgSelectLevel2Listener implements View.OnClickListener {
    final WxtOrgSelectActivity activity;

    WxtOrgSelectLevel2Listener(WxtOrgSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, WxtOrgSelectLevel1Activity.class);
        it.putExtra("type", 2);
        activity.startActivityForResult(it, 124);
    }
}
