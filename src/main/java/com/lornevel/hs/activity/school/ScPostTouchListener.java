/*
 * Touch handler that asks ScPostActivity to hide the keyboard for each event and returns false so
 * the view still processes it.
 */
package com.lornevel.hs.activity.school;

import android.view.MotionEvent;
import android.view.View;

class ScPostTouchListener implements View.OnTouchListener {
    final ScPostActivity activity;

    ScPostTouchListener(ScPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard(event);
        return false;
    }
}
