/*
 * Opens PhotoCutActivity with type "cover" and request code 109. UserHomeActivity.onActivityResult
 * matches that code together with result code 110, then shows the returned path as the cover and
 * uploads it.
 */
package com.lornevel.hs.activity.home;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.sys.PhotoCutActivity;

/**
 * The owner changes the page's cover; the cut picture comes back under 109.
 */
class CoverCutClickListener implements View.OnClickListener {
    final UserHome activity;

    CoverCutClickListener(UserHome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, PhotoCutActivity.class);
        intent.putExtra("title", R.string.label_change_cover);
        intent.putExtra("type", "cover");
        activity.startActivityForResult(intent, 109);
    }
}
