/*
 * Requests a registration SMS code on NewRegisterSActivity: an empty phone gets a toast and focus;
 * otherwise it shows loading, calls sendSms, disables bSend and starts the countdown that
 * re-enables it.
 */
package com.lornevel.hs.activity.user;

import android.text.TextUtils;
import android.view.View;

import com.lornevel.hs.R;

class SendVcodeListener implements View.OnClickListener {
    final NewRegisterSActivity activity;

    SendVcodeListener(NewRegisterSActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        CharSequence phone = activity.etPhone.getText();
        if (TextUtils.isEmpty(phone)) {
            activity.showToast(activity.getString(R.string.hint_input_userphone));
            activity.etPhone.requestFocus();
            return;
        }
        String message = activity.getString(R.string.label_pass_message);
        activity.showLoading(message);

        // Only the phone is read here, so the name argument is an empty string.
        activity.generalBl.sendSms("", phone.toString());

        activity.bSend.setEnabled(false);
        activity.startDownCount();

    }
}
