/*
 * Click handler that delegates straight to LoginActivity.login; it reads no fields and checks
 * nothing itself.
 */
package com.lornevel.hs.activity.user;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.login();
    }

}
