package com.lornevel.hs.activity.home;

import android.view.View;

/**
 * Forwards the album row's click to the activity; this class keeps no state.
 */
class AlbumClickListener implements View.OnClickListener {
    final HomeActivity activity;

    AlbumClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.albumViewOnClick();
    }
}
