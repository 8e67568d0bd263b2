/*
 * Click handler that calls NewRegisterActivity.login on every tap, ignoring which view raised the
 * click.
 */
package com.lornevel.hs.activity.user;

import android.view.View;

class NewRegisterLoginListener implements View.OnClickListener {
    final NewRegisterActivity activity;

    NewRegisterLoginListener(NewRegisterActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.login();
    }

}
