/*
 * Starts StarActivity from the user page's context on each click, as a plain start with no request
 * code, so nothing comes back to the page.
 */
package com.lornevel.hs.activity.home;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.user.StarActivity;

/**
 * Opens the user's collected posts.
 */
class StarClickListener implements View.OnClickListener {
    final UserHome activity;

    StarClickListener(UserHome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, StarActivity.class));
    }
}
