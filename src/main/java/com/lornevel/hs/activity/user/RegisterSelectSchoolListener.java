/*
 * Opens SelectSchoolActivity from RegisterActivity for a result under request code 105, so its
 * reply arrives in RegisterActivity's onActivityResult tagged with that code, the same code
 * SelectSchoolClickListener uses.
 */
package com.lornevel.hs.activity.user;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.school.SelectSchoolActivity;

class RegisterSelectSchoolListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSelectSchoolListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        Intent intent = new Intent(activity.context, SelectSchoolActivity.class);
        activity.startActivityForResult(intent, 105);
    }

}
