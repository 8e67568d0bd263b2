/*
 * Opens CampusHomeActivity when the logo of a school board header is tapped.
 * FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task and finishes the activities
 * above it, instead of stacking a new one.
 */
package com.lornevel.hs.activity.board;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.home.CampusHomeActivity;

class CampusHomeClickListener implements View.OnClickListener {

    final BoardActivity activity;

    CampusHomeClickListener(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, CampusHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
