package com.lornevel.hs.activity.home;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims the album row while it is pressed. Returning false leaves the click to the row.
 */
class HomeTouchListener implements View.OnTouchListener {
    final HomeActivity activity;

    HomeTouchListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.5f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(1f);
        }
        return false;
    }
}
