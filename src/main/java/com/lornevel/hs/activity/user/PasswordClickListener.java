/*
 * Opens PasswordActivity from LoginActivity with plain startActivity, so, unlike the register flow
 * with code 107, no result comes back to the login screen.
 */
package com.lornevel.hs.activity.user;

import android.content.Intent;
import android.view.View;

class PasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    PasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        Intent intent = new Intent(activity.context, PasswordActivity.class);
        activity.startActivity(intent);
    }

}
