/*
 * Hands every touch to NewRegisterSActivity.hideKeyboard and returns false, so the event is not
 * consumed and the touched view still handles it.
 */
package com.lornevel.hs.activity.user;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final NewRegisterSActivity activity;

    HideKeyboardTouchListener(NewRegisterSActivity activity) {
        this.activity = activity;
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard(event);
        return false;
    }
}
