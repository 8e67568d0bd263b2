/*
 * Confirm handler for the teacher page's add-friend dialog. It switches the friend icon, posts a
 * friend request for the session user and the shown teacher that carries the typed message, and
 * closes the dialog.
 */
package com.lornevel.hs.activity.school;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.view.InputDialog;
import com.lornevel.hs.view.InputListener;

class AddFriendDialogListener implements InputListener {

	final TeacherInfoActivity activity;

	AddFriendDialogListener(TeacherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(InputDialog dialog, View view, String value) {

		activity.addFriendIv.setImageResource(R.drawable.add_friend_cancel);
		activity.schoolBl.addFriend(activity.manager.getSession().getUid(), activity.tid, value, null);
		dialog.dismiss();
	}
}
