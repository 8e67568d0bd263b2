/*
 * Starts UserFriendActivity from the user page's context on each click, as a plain start, so
 * nothing comes back to the page.
 */
package com.lornevel.hs.activity.home;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.user.UserFriendActivity;

/**
 * Opens the user's friend list.
 */
class FriendClickListener implements View.OnClickListener {
    final UserHome activity;

    FriendClickListener(UserHome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, UserFriendActivity.class));
    }
}
