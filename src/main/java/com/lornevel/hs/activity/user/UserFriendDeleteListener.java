/*
 * Once deletion is confirmed, closes the dialog, shows a wait indicator and asks the user layer to
 * remove the chosen friend of the signed-in user.
 */
package com.lornevel.hs.activity.user;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class UserFriendDeleteListener implements OnConfirmListener {
    final UserFriendActivity activity;
    final UserBean bean;
    final int index;
    final int subIndex;

    UserFriendDeleteListener(UserFriendActivity activity, UserBean bean, int index, int subIndex) {
        this.activity = activity;
        this.bean = bean;
        this.index = index;
        this.subIndex = subIndex;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View view) {
        dialog.dismiss();

        activity.showLoading(activity.getString(R.string.label_holdon));
        // Both indices given at construction are passed unchanged in an IndexValue, alongside the
        // signed-in uid and the friend's uid.
        activity.userBl.deleteFriend(activity.manager.getSession().getUid(), bean.getUid(), new IndexValue(index, subIndex));
    }
}
