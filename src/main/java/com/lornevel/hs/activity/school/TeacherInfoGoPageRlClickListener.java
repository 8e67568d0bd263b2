/*
 * Click handler for the go-page RelativeLayout. It opens UserHomeActivity with the shown teacher's
 * tid as the "id" extra, the same target the other go-page views open.
 */
package com.lornevel.hs.activity.school;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.home.UserHomeActivity;

class TeacherInfoGoPageRlClickListener implements View.OnClickListener {

	final TeacherInfoActivity activity;

	TeacherInfoGoPageRlClickListener(TeacherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, UserHomeActivity.class);
		intent.putExtra("id", activity.tid);
		activity.startActivity(intent);
	}
}
