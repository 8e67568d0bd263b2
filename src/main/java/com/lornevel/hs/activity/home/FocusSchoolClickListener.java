/*
 * Starts FocusSchoolActivity from the user page's context on each click, as a plain start, so
 * nothing comes back to the page.
 */
package com.lornevel.hs.activity.home;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.school.FocusSchoolActivity;

/**
 * Opens the schools the user follows.
 */
class FocusSchoolClickListener implements View.OnClickListener {
    final UserHome activity;

    FocusSchoolClickListener(UserHome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, FocusSchoolActivity.class));
    }
}
