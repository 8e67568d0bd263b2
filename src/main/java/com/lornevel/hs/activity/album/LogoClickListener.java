/*
 * Handles clicks on the album's avatar and picks a path by comparing the session uid with the
 * album id. The owner gets the photo-taking screen to change the logo, under request code 119.
 * Anyone else is taken to that user's home page.
 */
package com.lornevel.hs.activity.album;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.home.UserHomeActivity;
import com.lornevel.hs.activity.sys.TakePhotoActivity;

class LogoClickListener implements View.OnClickListener {
    final UserAlbumActivity activity;

    LogoClickListener(UserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.manager.getSession().getUid().equals(activity.id)) {
            Intent intent = new Intent(activity.context, TakePhotoActivity.class);
            intent.putExtra("title",R.string.label_change_logo);
            activity.startActivityForResult(intent, 119);
        }else{
            Intent intent=new Intent(activity.context, UserHomeActivity.class);
            intent.putExtra("id",activity.id);
            // If that home page is already in the task, CLEAR_TOP removes the activities above it
            // rather than adding another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
