/*
 * Opens SelectSchoolActivity from NewRegisterActivity for a result under request code 105, so the
 * reply reaches NewRegisterActivity's onActivityResult tagged with that code.
 */
package com.lornevel.hs.activity.user;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.school.SelectSchoolActivity;

class SelectSchoolClickListener implements View.OnClickListener {
    final NewRegisterActivity activity;

    SelectSchoolClickListener(NewRegisterActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        Intent intent = new Intent(activity.context, SelectSchoolActivity.class);
        activity.startActivityForResult(intent, 105);
    }

}
