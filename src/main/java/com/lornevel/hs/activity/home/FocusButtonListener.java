package com.lornevel.hs.activity.home;

import android.view.View;

/**
 * Forwards the follow button's click to the activity; this class keeps no state.
 */
class FocusButtonListener implements View.OnClickListener {
    final HomeActivity activity;

    FocusButtonListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.focusButtonOnClick();
    }
}
