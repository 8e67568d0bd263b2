package com.lornevel.hs.activity.album;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornevel.hs.util.PhotoLoader;

public class ProfileUpdateReceiver extends BroadcastReceiver {
    final UserAlbumActivity activity;

    public ProfileUpdateReceiver(UserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Name and logo are read from the session, not the intent, so any broadcast this gets
        // refreshes both, on the user's own album only.
        if (activity.manager.isCurrentUser(activity.id)) {
            activity.stvName.setText(activity.manager.getSession().getNickname());
            PhotoLoader.displayMaleAvatar(activity.manager.getSession().getLogo(), activity.ivLogo);
        }
    }
}
