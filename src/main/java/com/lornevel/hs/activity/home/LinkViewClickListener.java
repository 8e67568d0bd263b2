package com.lornevel.hs.activity.home;

import android.view.View;

import com.lornevel.hs.view.ItemClickListener;

/**
 * A quick link cell carries its item id as its tag; the activity opens the screen for that id.
 */
class LinkViewClickListener implements ItemClickListener {
    final HomeActivity activity;

    LinkViewClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int index) {
        activity.linkViewOnClick((String) view.getTag());
    }
}
