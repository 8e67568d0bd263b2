/*
 * Each time the pager settles on a new page, the viewer is told to refresh its page number; the
 * listener keeps only a reference to that viewer.
 */
package com.lornevel.hs.activity.sys;

import android.support.v4.view.ViewPager;

/**
 * Shows the new page's number, "3/5".
 */
class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final PhotoActivity activity;

    PhotoPageChangeListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.showIndex();
    }
}
