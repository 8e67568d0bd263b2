/*
 * Touch handler on the friend screen. Any touch hides the word view, if one exists, and closes the
 * soft keyboard.
 */
package com.lornevel.hs.activity.base;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class EListViewUserFriendTouchListener implements OnTouchListener {

    final EListViewUserFriendActivity activity;

    EListViewUserFriendTouchListener(EListViewUserFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.wordView != null) {
            activity.wordView.setVisibility(View.GONE);
        }
        activity.hideKeyboard();
        // Returns false so this listener never consumes the touch, and the underlying view still
        // receives it.
        return false;
    }
}
