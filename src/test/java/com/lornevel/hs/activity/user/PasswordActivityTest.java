/*
 * Covers PasswordActivity in its two modes. Opened with no extras, as from the login screen, it
 * resets a password by username, phone and an SMS code. Opened from SetActivity or with "reset"
 * false, it changes the logged-in user's password given the old one. Local checks toast during the
 * click, while server answers are awaited on the main looper. The successful flows end by logging
 * in through Sessions.login with the new password.
 */
package com.lornevel.hs.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.set.SetActivity;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
    private Application app;

    @Before
    public void setUp() {
        TestServer.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Sets a field's text without a click, so no validation runs until a button is pressed.
     */
    private static void type(PasswordActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Idles until the latest toast has exactly this text; if an earlier toast already had the same
     * text, it returns at once.
     */
    private static void awaitToast(String text) {
        MainLooper.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        // Only a reload, with no login, so the login screen shows its form and its password
        // button.
        Sessions.reload(app);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.bPassword).performClick();
        // Built from the intent the login screen started, so its extras are those the real
        // navigation passes.
        PasswordActivity a = Robolectric.buildActivity(PasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(a, R.id.etUname, "20150101");
        type(a, R.id.etPhone, "13900000003");
        // The send button is read as a field of the activity rather than found by id.
        a.bSend.performClick();
        awaitToast(a.getString(R.string.label_vcode_sent));
        // TestServer accepts this code here; RegisterTest shows another code being refused.
        type(a, R.id.etVcode, "123456");
        type(a, R.id.etUpass, "654321");
        type(a, R.id.etUpassRetry, "654321");
        a.findViewById(R.id.bSubmit).performClick();
        awaitToast(a.getString(R.string.label_passw_success));
        // After the success toast, the screen also finishes.
        MainLooper.idleUntil(a::isFinishing);
        Sessions.login(app, "20150101", "654321");
    }

    @Test
    public void theLoggedInUserChangesThePasswordFromTheSettings() {
        Sessions.login(app, "13800000001", "123456");
        // The settings screen's password button leads to the change mode, where the old password
        // is asked.
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.bPassword).performClick();
        PasswordActivity a = Robolectric.buildActivity(PasswordActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        type(a, R.id.etOldPass, "123456");
        type(a, R.id.etUpass, "abc123");
        type(a, R.id.etUpassRetry, "abc123");
        a.findViewById(R.id.bSubmit).performClick();
        awaitToast(a.getString(R.string.label_passw_success));
        Sessions.login(app, "13800000001", "abc123");
    }

    @Test
    public void emptyFieldsAndTheServersRefusalsAreShown() {
        Sessions.login(app, "13800000001", "123456");
        // With no extras, this is the reset mode even though a user is logged in; sending checks
        // the username first and the phone second.
        PasswordActivity reset = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        reset.bSend.performClick();
        assertEquals(reset.getString(R.string.label_uname), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.etUname, "20150101");
        reset.bSend.performClick();
        assertEquals(reset.getString(R.string.hint_input_userphone), ShadowToast.getTextOfLatestToast());
        // the phone must be the account's
        type(reset, R.id.etPhone, "13800000001");
        reset.bSend.performClick();
        awaitToast("记录不存在");
        // Submitting checks, in order, the new password, its repetition and the SMS code, one
        // toast per missing field.
        reset.findViewById(R.id.bSubmit).performClick();
        assertEquals(reset.getString(R.string.hint_input_password_new), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.etUpass, "654321");
        reset.findViewById(R.id.bSubmit).performClick();
        assertEquals(reset.getString(R.string.hint_input_password_new_retry), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.etUpassRetry, "654321");
        reset.findViewById(R.id.bSubmit).performClick();
        assertEquals(reset.getString(R.string.label_enter_code), ShadowToast.getTextOfLatestToast());

        // A "reset" extra of false selects the change mode, which requires the old password before
        // anything is sent.
        PasswordActivity change = Robolectric.buildActivity(PasswordActivity.class,
                new Intent(app, PasswordActivity.class).putExtra("reset", false)).setup().get();
        type(change, R.id.etUpass, "abc123");
        type(change, R.id.etUpassRetry, "abc123");
        change.findViewById(R.id.bSubmit).performClick();
        assertEquals(change.getString(R.string.hint_input_oldpass), ShadowToast.getTextOfLatestToast());
        // A wrong old password is refused by the server, and the screen stays open.
        type(change, R.id.etOldPass, "111111");
        change.findViewById(R.id.bSubmit).performClick();
        awaitToast("原密码错误");
        assertFalse(change.isFinishing());
    }
}
