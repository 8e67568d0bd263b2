/*
 * Opens UserHomeActivity when the logo of a friend board header is tapped. FLAG_ACTIVITY_CLEAR_TOP
 * reuses an existing instance in the task and finishes the activities above it.
 */
package com.lornevel.hs.activity.board;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.home.UserHomeActivity;

class UserHomeClickListener implements View.OnClickListener {

    final BoardActivity activity;

    UserHomeClickListener(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, UserHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
