/*
 * Click handler for the add-friend RelativeLayout. It only forwards to
 * TeacherInfoActivity.addToFriend, which chooses between a request and a removal.
 */
package com.lornevel.hs.activity.school;

import android.view.View;

class TeacherInfoAddFriendRlClickListener implements View.OnClickListener {

	final TeacherInfoActivity activity;

	TeacherInfoAddFriendRlClickListener(TeacherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addToFriend();
	}
}
