/*
 * Opens NewRegisterActivity from LoginActivity with startActivityForResult and request code 107,
 * so the outcome returns to LoginActivity's onActivityResult under that code.
 */
package com.lornevel.hs.activity.user;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        Intent intent = new Intent(activity.context, NewRegisterActivity.class);
        activity.startActivityForResult(intent, 107);
    }

}
