/*
 * One tick of PasswordActivity's resend countdown, posted to the UI thread by
 * PasswordCountDownTask.
 */
package com.lornevel.hs.activity.user;

import com.lornevel.hs.R;

class PasswordCountDownRunnable implements Runnable {
    final PasswordCountDownTask task;

    PasswordCountDownRunnable(PasswordCountDownTask task) {
        this.task = task;
    }

    @Override public void run() {
        task.activity.bSend.setText(task.activity.downCount + task.activity.getString(R.string.label_resend_second));
        task.activity.downCount--;
        // The label is set before the decrement: a start of 3 shows 3, 2, 1, and the fourth tick
        // writes 0, drops to -1 and at once replaces it with the send label and re-enables bSend.
        if (task.activity.downCount < 0) {
            task.activity.timer.cancel();
            task.activity.timer.purge();
            task.activity.timer = null;
            task.activity.bSend.setText(task.activity.getString(R.string.action_send_vcode));
            task.activity.bSend.setEnabled(true);
        }
    }
}
