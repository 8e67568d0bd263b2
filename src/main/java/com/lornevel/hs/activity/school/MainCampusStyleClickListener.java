/*
 * Click handler for SchoolTrendsMainActivity that opens CampusActivity with kind 1 and the
 * activity's id, adding a title extra when one is available.
 */
package com.lornevel.hs.activity.school;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class MainCampusStyleClickListener implements View.OnClickListener {
    final SchoolTrendsMainActivity activity;

    MainCampusStyleClickListener(SchoolTrendsMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity.context, CampusActivity.class);
        intent.putExtra("kind",1);
        // The title is sent only when bottomName is non-null and has at least one entry; otherwise
        // CampusActivity gets no title extra.
        if( activity.bottomName!= null && activity.bottomName.length > 0){
            intent.putExtra("title",activity.bottomName[0]);
        }
        intent.putExtra("id",activity.id);
        activity.startActivity(intent);
        Log.d("dd","校园风采");
    }
}
