package com.lornevel.hs.activity.sys;

import android.view.View;

/**
 * Forwards the delete button's click to the viewer; this class keeps no state.
 */
class PhotoDeleteListener implements View.OnClickListener {
    final PhotoActivity activity;

    PhotoDeleteListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteCurrent();
    }
}
