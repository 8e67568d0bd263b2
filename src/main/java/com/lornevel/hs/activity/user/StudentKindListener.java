/*
 * Selects the student kind (1) on NewRegisterActivity's form: highlights the student image and
 * label in c_main, resets the teacher and parent options to a white background and c_text, and
 * sets the student real-name and student-number hints.
 */
package com.lornevel.hs.activity.user;

import android.graphics.Color;
import android.view.View;

import com.lornevel.hs.R;

class StudentKindListener implements View.OnClickListener {
    final NewRegisterActivity activity;

    StudentKindListener(NewRegisterActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // Tapping the already selected kind does nothing, so the styling is applied only on a
        // change.
        if (activity.kind != 1) {
            activity.imstudent.setBackgroundColor(activity.context.getResources().getColor(R.color.c_main));
            activity.imteacher.setBackgroundColor(Color.WHITE);
            activity.imparent.setBackgroundColor(Color.WHITE);
            activity.btstudent.setTextColor(activity.context.getResources().getColor(R.color.c_main));
            activity.btteacher.setTextColor(activity.context.getResources().getColor(R.color.c_text));
            activity.btparent.setTextColor(activity.context.getResources().getColor(R.color.c_text));
            activity.etRealname.setHint(R.string.label_student_realname);
            activity.etPhone.setHint(R.string.label_student_number);
            activity.kind = 1;
        }

    }

}
