/*
 * Validates PasswordActivity's form and submits either a password reset or a password change. Both
 * modes need a non-empty new password and a matching repeat; isReset then decides whether a user
 * name and SMS code, or the old password, are also required. Each failed check shows a toast,
 * focuses the field at fault and returns before anything is sent.
 */
package com.lornevel.hs.activity.user;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.lornevel.hs.R;

class SubmitPasswordListener implements View.OnClickListener {
    final PasswordActivity activity;

    SubmitPasswordListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        CharSequence upass = activity.etUpass.getText();
        Editable upassRetry = activity.etUpassRetry.getText();
        if (TextUtils.isEmpty(upass)) {
            activity.showToast(activity.getString(R.string.hint_input_password_new));
            activity.etUpass.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(upassRetry)) {
            activity.showToast(activity.getString(R.string.hint_input_password_new_retry));
            activity.etUpassRetry.requestFocus();
            return;
        }
        // TextUtils.equals compares the text contents of the two fields, so different Editable
        // objects holding the same characters match.
        if (!TextUtils.equals(upass, upassRetry)) {
            activity.showToast(activity.getString(R.string.label_twice_passwdif));
            activity.etUpassRetry.requestFocus();
            return;
        }

        // Reset mode identifies the user by name and SMS code instead of by the logged-in session.
        if (activity.isReset) {
            CharSequence uname = activity.etUname.getText();
            if (TextUtils.isEmpty(uname)) {
                activity.showToast(activity.getString(R.string.hint_input_uname));
                activity.etUname.requestFocus();
                return;
            }

            CharSequence code = activity.etVcode.getText();
            if (TextUtils.isEmpty(code)) {
                activity.showToast(activity.getString(R.string.label_enter_code));
                activity.etVcode.requestFocus();
                return;
            }
            String message = activity.getString(R.string.label_reseting_passw);
            activity.showLoading(message);
            // The arguments go in the order name, new password, code.
            activity.userBl.resetPassword(uname.toString().trim(), upass.toString().trim(), code.toString().trim());
        } else {
            CharSequence oldPass = activity.etOldPass.getText();
            if (TextUtils.isEmpty(oldPass)) {
                activity.showToast(activity.getString(R.string.hint_input_oldpass));
                activity.etOldPass.requestFocus();
                return;
            }
            String message = activity.getString(R.string.label_changing_passw);
            activity.showLoading(message);
            // Change mode takes the uid from the current session and sends the old password before
            // the new one.
            activity.userBl.changePassword(activity.manager.getSession().getUid(), oldPass.toString().trim(), upass.toString().trim());
        }

    }
}
