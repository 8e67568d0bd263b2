/*
 * Click handler that opens TeacherListActivityNew with the id of the owning SchoolTrendsActivity;
 * unlike the campus listeners it sends no kind extra.
 */
package com.lornevel.hs.activity.school;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class TeacherStyleClickListener implements View.OnClickListener {

    final SchoolTrendsActivity activity;

    TeacherStyleClickListener(SchoolTrendsActivity activity){

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        Intent intent =new Intent(activity.context, TeacherListActivityNew.class);
        intent.putExtra("id",activity.id);
        activity.startActivity(intent);
        Log.d("dd","教师风貌");
    }
}
