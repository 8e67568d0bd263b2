package com.lornevel.hs.activity.home;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.view.InputDialog;
import com.lornevel.hs.view.InputListener;

/**
 * Sends a friend request to the page's user with the message typed in the dialog.
 */
class FriendRequestSendListener implements InputListener {
    final UserHomeActivity activity;

    FriendRequestSendListener(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(InputDialog dialog, View view, String value) {
        dialog.dismiss();
        activity.showLoading(activity.getString(R.string.label_upload));
        activity.userBl.addFriend(activity.manager.getSession().getUid(), activity.id, value, null);
    }
}
