/*
 * Click handler that opens CampusActivity with kind 3 and the id of the owning
 * SchoolTrendsActivity; the matching listeners here differ only in the kind value sent.
 */
package com.lornevel.hs.activity.school;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class FeatureCampusClickListener implements View.OnClickListener {

    final SchoolTrendsActivity activity;

    FeatureCampusClickListener(SchoolTrendsActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity.context,CampusActivity.class);
        intent.putExtra("kind",3);
        intent.putExtra("id",activity.id);
        activity.startActivity(intent);
        Log.d("dd","特色校园");
    }
}
