/*
 * Confirm handler of the send dialog on the post screen. It sets flag, copies the picked date and
 * time into the shared Calendar time, prepares the post and shows the loading indicator. It then
 * uploads local photos first if there are any, or sends at once.
 */
package com.lornevel.hs.activity.wxt;

import android.content.DialogInterface;

import com.lornevel.hs.R;

import java.util.Calendar;

class SendConfirmListener implements DialogInterface.OnClickListener {

    final NewWxtPostActivity activity;

    SendConfirmListener(NewWxtPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.flag = true;
        activity.time.set(Calendar.YEAR, activity.datePicker.getYear());
        activity.time.set(Calendar.MONTH, activity.datePicker.getMonth());
        activity.time.set(Calendar.DAY_OF_MONTH, activity.datePicker.getDayOfMonth());
        // getCurrentHour gives the hour in 24-hour form, which matches HOUR_OF_DAY. Seconds and
        // milliseconds in time are left as they were.
        activity.time.set(Calendar.HOUR_OF_DAY, activity.timePicker.getCurrentHour());
        activity.time.set(Calendar.MINUTE, activity.timePicker.getCurrentMinute());

        activity.prepareSend();
        activity.showLoading(activity.getString(R.string.label_in_post));
        if (activity.hasLocalPhotos()) {
            // The upload starts at index 0, and its callback calls send after a valid reply, so
            // both branches reach send with "1".
            activity.uploadImages(activity.localPhotos, 0, "1");
        } else {
            activity.send("1");
        }
    }
}
