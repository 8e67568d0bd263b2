package com.lornevel.hs.activity.home;

import android.view.View;

/**
 * Forwards the add or remove friend button's click to the activity; this class keeps no state.
 */
class UserHomeFocusClickListener implements View.OnClickListener {
    final UserHome activity;

    UserHomeFocusClickListener(UserHome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.focusButtonOnClick();
    }
}
