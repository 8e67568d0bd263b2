package com.lornevel.hs.activity.user;

import android.graphics.Color;
import android.view.View;

import com.lornevel.hs.R;

class TeacherKindListener implements View.OnClickListener {
    final NewRegisterActivity activity;

    TeacherKindListener(NewRegisterActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // Skipped when kind is already 2. Only this kind asks for a phone number; the other two
        // kinds ask for a student number.
        if (activity.kind != 2) {
            activity.imteacher.setBackgroundColor(activity.context.getResources().getColor(R.color.c_main));
            activity.imstudent.setBackgroundColor(Color.WHITE);
            activity.imparent.setBackgroundColor(Color.WHITE);
            activity.btteacher.setTextColor(activity.context.getResources().getColor(R.color.c_main));
            activity.btstudent.setTextColor(activity.context.getResources().getColor(R.color.c_text));
            activity.btparent.setTextColor(activity.context.getResources().getColor(R.color.c_text));
            activity.etRealname.setHint(R.string.label_teacher_realname);
            activity.etPhone.setHint(R.string.label_phone);
            activity.kind = 2;
        }
    }

}
