/*
 * Selects the parent kind (3) on NewRegisterActivity's registration form: highlights the parent
 * image and label in c_main, resets the student and teacher options to a white background and
 * c_text, and sets the same student real-name and student-number hints that StudentKindListener
 * uses.
 */
package com.lornevel.hs.activity.user;

import android.graphics.Color;
import android.view.View;

import com.lornevel.hs.R;

class ParentKindListener implements View.OnClickListener {
    final NewRegisterActivity activity;

    ParentKindListener(NewRegisterActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // Tapping the already selected kind skips the restyle and leaves kind unchanged.
        if (activity.kind != 3) {
            activity.imparent.setBackgroundColor(activity.context.getResources().getColor(R.color.c_main));
            activity.imstudent.setBackgroundColor(Color.WHITE);
            activity.imteacher.setBackgroundColor(Color.WHITE);
            activity.btparent.setTextColor(activity.context.getResources().getColor(R.color.c_main));
            activity.btstudent.setTextColor(activity.context.getResources().getColor(R.color.c_text));
            activity.btteacher.setTextColor(activity.context.getResources().getColor(R.color.c_text));
            activity.etRealname.setHint(R.string.label_student_realname);
            activity.etPhone.setHint(R.string.label_student_number);
            activity.kind = 3;
        }

    }

}
