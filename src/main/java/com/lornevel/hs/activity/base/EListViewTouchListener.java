/*
 * Touch handler that hides the word view, if present, and closes the keyboard when the expandable
 * list screen is touched.
 */
package com.lornevel.hs.activity.base;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class EListViewTouchListener implements OnTouchListener {

    final EListViewActivity activity;

    EListViewTouchListener(EListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.wordView != null) {
            activity.wordView.setVisibility(View.GONE);
        }
        activity.hideKeyboard();
        // False lets the touched view go on to handle the event itself.
        return false;
    }
}
