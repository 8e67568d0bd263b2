/*
 * One countdown tick for NewRegisterSActivity's send-code button, run on the UI thread by
 * CountDownTask: it shows downCount seconds on bSend, decrements the count, and once it drops
 * below zero cancels the timer and restores the button.
 */
package com.lornevel.hs.activity.user;

import com.lornevel.hs.R;

class CountDownRunnable implements Runnable {
    final CountDownTask task;

    CountDownRunnable(CountDownTask task) {
        this.task = task;
    }

    @Override public void run() {
        task.activity.bSend.setText(task.activity.downCount + task.activity.getString(R.string.label_resend_second));
        task.activity.downCount--;
        if (task.activity.downCount < 0) {
            task.activity.timer.cancel();
            task.activity.timer.purge();
            task.activity.timer = null;
            task.activity.bSend.setText(task.activity.getString(R.string.action_send_vcode));
            task.activity.bSend.setEnabled(true);
        }
    }
}
