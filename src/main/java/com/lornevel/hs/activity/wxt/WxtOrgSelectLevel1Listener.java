/*
 * Opens the level-1 org picker in type 1 mode with no prior selections and waits for its result
 * under request code 124.
 */
package com.lornevel.hs.activity.wxt;

import android.content.Intent;
import android.view.View;

class WxtOrgSelectLevel1Listener implements View.OnClickListener {
    final WxtOrgSelectActivity activity;

    WxtOrgSelectLevel1Listener(WxtOrgSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, WxtOrgSelectLevel1Activity.class);
        it.putExtra("type", 1);
        activity.startActivityForResult(it, 124);
    }
}
