/*
 * Click handler that opens UserReqActivity for a result. It uses request code 128, so the friend
 * activity's result callback can tell this return apart from other started activities.
 */
package com.lornevel.hs.activity.base;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lornevel.hs.activity.user.UserReqActivity;

class EListViewUserFriendRequestListener implements OnClickListener {

    final EListViewUserFriendActivity activity;

    EListViewUserFriendRequestListener(EListViewUserFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, UserReqActivity.class);
        // 128 must match the request code that the activity's onActivityResult checks for.
        activity.startActivityForResult(intent, 128);
    }
}
