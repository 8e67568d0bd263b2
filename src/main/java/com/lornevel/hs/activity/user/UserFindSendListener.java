/*
 * When the input dialog is confirmed, closes it, shows an upload indicator and sends a friend
 * request from the signed-in user to the chosen user.
 */
package com.lornevel.hs.activity.user;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.view.InputDialog;
import com.lornevel.hs.view.InputListener;

class UserFindSendListener implements InputListener {
    final UserFindActivity activity;
    final UserBean bean;
    final int index;
    final int subIndex;

    UserFindSendListener(UserFindActivity activity, UserBean bean, int index, int subIndex) {
        this.activity = activity;
        this.bean = bean;
        this.index = index;
        this.subIndex = subIndex;
    }

    @Override
    public void onConfirm(InputDialog dialog, View view, String value) {
        dialog.dismiss();

        activity.showLoading(activity.getString(R.string.label_upload));
        // The typed text goes as the request's message, and the two list indices travel with the
        // call in an IndexValue.
        activity.userBl.addFriend(activity.manager.getSession().getUid(), bean.getUid(), value,
                new IndexValue(index, subIndex));
    }
}
