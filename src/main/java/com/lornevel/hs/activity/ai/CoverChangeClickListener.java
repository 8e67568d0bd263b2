/*
 * Opens the photo-crop screen to choose a new cover, passing a title string resource id and the
 * type "cover". The result comes back to the group activity under request code 109.
 */
package com.lornevel.hs.activity.ai;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.sys.PhotoCutActivity;

class CoverChangeClickListener implements View.OnClickListener {
    final AiGroupActivity activity;

    CoverChangeClickListener(AiGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.context, PhotoCutActivity.class);
        i.putExtra("title", R.string.label_change_cover);
        i.putExtra("type", "cover");
        activity.startActivityForResult(i, 109);
    }
}
