/*
 * Click handler for SetActivity: each click starts PasswordActivity from the activity's context.
 */
package com.lornevel.hs.activity.set;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.user.PasswordActivity;

/**
 * Opens the password screen to change, not reset, the password.
 */
class ChangePasswordListener implements View.OnClickListener {
    final SetActivity activity;

    ChangePasswordListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, PasswordActivity.class);
        // false selects a change rather than a reset.
        intent.putExtra("reset", false);
        activity.startActivity(intent);
    }
}
