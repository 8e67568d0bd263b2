/*
 * Click handler on the school trends screen that opens TeacherListActivityNew with the screen's
 * id. The title comes from bottomName[1] and is left out when the array is null or has fewer than
 * two entries.
 */
package com.lornevel.hs.activity.school;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class TrendsTeacherListClickListener implements View.OnClickListener {

	final SchoolTrendsMainActivity activity;

	TrendsTeacherListClickListener(SchoolTrendsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, TeacherListActivityNew.class);
		intent.putExtra("id", activity.id);
		if(activity.bottomName != null&&activity.bottomName.length>1){
			intent.putExtra("title", activity.bottomName[1]);
		}
		activity.startActivity(intent);
		Log.d("dd", "教师风貌");
	}
}
