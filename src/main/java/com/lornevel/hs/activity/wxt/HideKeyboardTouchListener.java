/*
 * Touch listener that hands each touch event to the post screen's hideKeyboard and returns false,
 * so the touched view still handles the event itself.
 */
package com.lornevel.hs.activity.wxt;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {

    final NewWxtPostActivity activity;

    HideKeyboardTouchListener(NewWxtPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard(event);
        return false;
    }
}
