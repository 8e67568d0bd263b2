/*
 * Click handler on TeacherActivity that opens TgDetailActivity, passing the campus bean's tg id
 * and title as the "id" and "title" extras, so campusBean must be set before a click.
 */
package com.lornevel.hs.activity.school;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.msg.TgDetailActivity;

class TeacherTgDetailClickListener implements View.OnClickListener {

	final TeacherActivity activity;

	TeacherTgDetailClickListener(TeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, TgDetailActivity.class);
		intent.putExtra("id", activity.campusBean.getTgid());
		intent.putExtra("title", activity.campusBean.getTgtitle());
		activity.context.startActivity(intent);
	}
}
