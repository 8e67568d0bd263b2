/*
 * Lets an album's owner change its cover. A click opens the photo-taking screen titled for
 * changing the cover, under request code 109. This only happens when the session uid equals the
 * album id; on other albums the click does nothing.
 */
package com.lornevel.hs.activity.album;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.sys.TakePhotoActivity;

class CoverClickListener implements View.OnClickListener{
    final UserAlbumActivity activity;

    CoverClickListener(UserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.manager.getSession().getUid().equals(activity.id)){
            Intent intent=new Intent(activity.context, TakePhotoActivity.class);
            intent.putExtra("title",R.string.label_change_cover);
            activity.startActivityForResult(intent,109);
        }
    }
}
