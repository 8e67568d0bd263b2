/*
 * Copies the hour and minute picked in a TimePicker into the activity's shared time Calendar,
 * leaving its date fields and seconds as they were.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.TimePicker;

import java.util.Calendar;

class NewWxtPostTimeChangeListener implements TimePicker.OnTimeChangedListener {
    final NewWxtPostActivity activity;

    NewWxtPostTimeChangeListener(NewWxtPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        activity.time.set(Calendar.HOUR_OF_DAY, hourOfDay);
        activity.time.set(Calendar.MINUTE, minute);
    }
}
