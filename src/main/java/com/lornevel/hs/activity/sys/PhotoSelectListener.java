package com.lornevel.hs.activity.sys;

import android.view.View;

/**
 * Forwards the pick button's click to the viewer; this class keeps no state.
 */
class PhotoSelectListener implements View.OnClickListener {
    final PhotoActivity activity;

    PhotoSelectListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSelect();
    }
}
