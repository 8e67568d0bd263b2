/*
 * Click handler that forwards any tap on its view straight to LoginActivity.guestLogin, reading no
 * input itself.
 */
package com.lornevel.hs.activity.user;

import android.view.View;

class GuestLoginListener implements View.OnClickListener {
    final LoginActivity activity;

    GuestLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.guestLogin();
    }

}
