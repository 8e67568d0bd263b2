/*
 * Click handler on the school trends screen that opens CampusActivity with kind 4 and the screen's
 * id. The title comes from bottomName[3] and is left out when the array is null or has fewer than
 * four entries.
 */
package com.lornevel.hs.activity.school;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class TrendsFeatureClickListener implements View.OnClickListener {

	final SchoolTrendsMainActivity activity;

	
	TrendsFeatureClickListener(SchoolTrendsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, CampusActivity.class);
		intent.putExtra("kind", 4);
		intent.putExtra("id", activity.id);
		if(activity.bottomName != null&&activity.bottomName.length>3){
			intent.putExtra("title", activity.bottomName[3]);
		}
		activity.startActivity(intent);
		Log.d("dd", "特色荣誉");
	}
}
