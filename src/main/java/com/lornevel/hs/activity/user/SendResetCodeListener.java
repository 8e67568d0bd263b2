/*
 * Requests a password-reset SMS code on PasswordActivity. User name and phone must both be
 * non-empty; the first empty one gets a toast and focus, and the click stops there. Otherwise it
 * shows loading, calls sendSms with both values and starts the countdown.
 */
package com.lornevel.hs.activity.user;

import android.text.TextUtils;
import android.view.View;

import com.lornevel.hs.R;

class SendResetCodeListener implements View.OnClickListener {
    final PasswordActivity activity;

    SendResetCodeListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        CharSequence uname = activity.etUname.getText();
        if (TextUtils.isEmpty(uname)) {
            activity.showToast(activity.getString(R.string.label_uname));
            activity.etUname.requestFocus();
            return;
        }
        CharSequence phone = activity.etPhone.getText();
        if (TextUtils.isEmpty(phone)) {
            activity.showToast(activity.getString(R.string.hint_input_userphone));
            activity.etPhone.requestFocus();
            return;
        }

        String message = activity.getString(R.string.label_pass_message);
        activity.showLoading(message);

        activity.generalBl.sendSms(uname.toString(), phone.toString());

        // PasswordCountDownRunnable re-enables bSend once the countdown passes zero.
        activity.bSend.setEnabled(false);
        activity.startDownCount();
    }
}
