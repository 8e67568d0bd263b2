package com.lornevel.hs.activity.video;

/**
 * Shows the hot tab from its top again when the user switches back to it.
 */
class ResetHotScrollRunnable implements Runnable {

    final NewVideoCourseActivity activity;

    ResetHotScrollRunnable(NewVideoCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.layoutHot.scrollTo(0, 0);
    }
}
