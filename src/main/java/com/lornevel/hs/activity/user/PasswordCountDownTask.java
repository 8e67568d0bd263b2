/*
 * Timer callback that posts each tick to PasswordActivity's UI thread as a
 * PasswordCountDownRunnable, since that runnable changes the activity's views.
 */
package com.lornevel.hs.activity.user;

import java.util.TimerTask;

class PasswordCountDownTask extends TimerTask {
    final PasswordActivity activity;

    PasswordCountDownTask(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        activity.runOnUiThread(new PasswordCountDownRunnable(this));
    }
}
