package com.lornevel.hs.activity.user;

import android.os.Bundle;
import android.view.View;

import com.lornevel.hs.R;

/**
 * 注册 (the older flow): the kind was chosen before, in SelectRegActivity, so the kind tabs are
 * hidden; a missing "kind" means a student.
 */
public class RegisterActivity extends NewRegisterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kind = getIntent().getIntExtra("kind", 1);
        findViewById(R.id.llKind).setVisibility(View.GONE);
        if (kind == 2) {
            etRealname.setHint(R.string.label_teacher_realname);
            etPhone.setHint(R.string.label_phone);
        }
        findViewById(R.id.llRoot).setOnTouchListener(new RegisterHideKeyboardListener(this));
        tvSchool.setOnClickListener(new RegisterSelectSchoolListener(this));
    }
}
