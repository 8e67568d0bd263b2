/*
 * Opens TakePhotoActivity under request code 109 to pick a new cover, passing the title as a
 * string resource id. BoardActivity.onActivityResult previews and uploads the path it returns.
 */
package com.lornevel.hs.activity.board;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.sys.TakePhotoActivity;

class TakePhotoClickListener implements View.OnClickListener {

    final BoardActivity activity;

    TakePhotoClickListener(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, TakePhotoActivity.class);
        intent.putExtra("title", R.string.label_change_cover);
        activity.startActivityForResult(intent, 109);
    }
}
