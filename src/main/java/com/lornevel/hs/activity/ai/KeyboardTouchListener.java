/*
 * Hands every touch event to the post screen's hideKeyboard and returns false, so the touched view
 * still receives and handles the event.
 */
package com.lornevel.hs.activity.ai;

import android.view.MotionEvent;
import android.view.View;

class KeyboardTouchListener implements View.OnTouchListener {
    final AiGroupPostActivity activity;

    KeyboardTouchListener(AiGroupPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard(event);
        return false;
    }
}
