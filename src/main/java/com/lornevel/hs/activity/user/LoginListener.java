/*
 * Click handler that calls NewRegisterSActivity.login on every tap, ignoring which view was
 * clicked.
 */
package com.lornevel.hs.activity.user;

import android.view.View;

class LoginListener implements View.OnClickListener {
    final NewRegisterSActivity activity;

    LoginListener(NewRegisterSActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.login();
    }
}
