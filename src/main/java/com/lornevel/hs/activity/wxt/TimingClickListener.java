package com.lornevel.hs.activity.wxt;

import android.view.View;

/**
 * Opens the send-time dialog once the message can be sent.
 */
class TimingClickListener implements View.OnClickListener {

    final NewWxtPostActivity activity;

    TimingClickListener(NewWxtPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkSend()) {
            activity.showTimingDialog();
        }
    }
}
