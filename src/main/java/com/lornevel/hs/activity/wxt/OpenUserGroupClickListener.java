/*
 * Click handler that opens the user group selection screen for a result with request code 137,
 * sending the currently checked users in mUserChecked under the key userlist.
 */
package com.lornevel.hs.activity.wxt;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class OpenUserGroupClickListener implements View.OnClickListener {

    final NewWxtPostActivity activity;
    OpenUserGroupClickListener(NewWxtPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WxtUserGroupSelectActivity.class);
        intent.putExtra("userlist", (Serializable) activity.mUserChecked);
        activity.startActivityForResult(intent, 137);
    }
}
