package com.lornevel.hs.activity.set;

import android.view.View;

/**
 * Forwards the click to the activity's logout(); this class keeps no state.
 */
class LogoutClickListener implements View.OnClickListener {
    final SetActivity activity;

    LogoutClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logout();
    }
}
