package com.lornevel.hs.activity.video;

/**
 * Brings the hot tab back to its top once newly loaded hot videos have been laid out.
 */
class ScrollHotTopRunnable implements Runnable {

    final NewVideoCourseActivity activity;

    ScrollHotTopRunnable(NewVideoCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.layoutHot.scrollTo(0, 0);
    }
}
