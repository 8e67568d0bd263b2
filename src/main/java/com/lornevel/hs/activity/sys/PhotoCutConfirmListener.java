package com.lornevel.hs.activity.sys;

import android.view.View;

/**
 * Forwards the cut button's click to the activity; this class keeps no state.
 */
class PhotoCutConfirmListener implements View.OnClickListener {
    final PhotoCutActivity activity;

    PhotoCutConfirmListener(PhotoCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cut();
    }
}
