package com.lornevel.hs.activity.user;

import android.view.View;

/**
 * Forwards the click to the activity's save(); this class keeps no state.
 */
class EditSaveListener implements View.OnClickListener {
    final EditActivity activity;

    EditSaveListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.save();
    }
}
