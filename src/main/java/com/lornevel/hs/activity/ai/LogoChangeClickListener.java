/*
 * Opens the photo-crop screen to choose a new head image, passing a title string resource id and
 * the type "head". The result comes back to the group activity under request code 119.
 */
package com.lornevel.hs.activity.ai;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.sys.PhotoCutActivity;

class LogoChangeClickListener implements View.OnClickListener {
    final AiGroupActivity activity;

    LogoChangeClickListener(AiGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.context, PhotoCutActivity.class);
        i.putExtra("title", R.string.label_change_logo);
        i.putExtra("type", "head");
        activity.startActivityForResult(i, 119);
    }
}
