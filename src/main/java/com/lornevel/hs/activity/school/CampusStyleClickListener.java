/*
 * Click handler that opens CampusActivity with kind 1 and the id of the owning
 * SchoolTrendsActivity, whose context it uses to build the intent and to start it.
 */
package com.lornevel.hs.activity.school;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class CampusStyleClickListener implements View.OnClickListener {

    final SchoolTrendsActivity activity;


    CampusStyleClickListener(SchoolTrendsActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity.context, CampusActivity.class);
        intent.putExtra("kind",1);
        intent.putExtra("id",activity.id);
        activity.startActivity(intent);
        Log.d("dd","校园风采");
    }
}
