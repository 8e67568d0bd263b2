/*
 * Copies each date picked on a DatePicker into the activity's shared Calendar field time, leaving
 * its hour and minute as they were.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.DatePicker;

import java.util.Calendar;

class DateChangedListener implements DatePicker.OnDateChangedListener {

    final NewWxtPostActivity activity;

    DateChangedListener(NewWxtPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        activity.time.set(Calendar.YEAR, year);
        // DatePicker reports month zero-based, the same as Calendar.MONTH, so it is stored
        // unchanged.
        activity.time.set(Calendar.MONTH, month);
        activity.time.set(Calendar.DAY_OF_MONTH, day);
    }
}
