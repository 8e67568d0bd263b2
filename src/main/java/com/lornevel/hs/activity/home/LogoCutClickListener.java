/*
 * Opens PhotoCutActivity with type "head" and request code 119. UserHomeActivity.onActivityResult
 * takes that code together with result code 110, shows the returned path as the avatar and uploads
 * it.
 */
package com.lornevel.hs.activity.home;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.sys.PhotoCutActivity;

/**
 * The owner changes the avatar; the cut picture comes back under 119.
 */
class LogoCutClickListener implements View.OnClickListener {
    final UserHome activity;

    LogoCutClickListener(UserHome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, PhotoCutActivity.class);
        intent.putExtra("title", R.string.label_change_logo);
        intent.putExtra("type", "head");
        activity.startActivityForResult(intent, 119);
    }
}
