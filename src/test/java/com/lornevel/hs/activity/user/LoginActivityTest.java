/*
 * Drives LoginActivity's form against TestServer, with Sessions reloaded from storage and JPush
 * debug mode turned on before each screen is built. Successful logins run through the server, so
 * the tests idle the main looper until the screen finishes. Field checks answer with a toast at
 * once. Outcomes are read back from the started intent, the stored session, the JPush log and the
 * toast text. Guest login, the volume key, and a screen opened by a logout push with its register
 * and password buttons are covered too.
 */
package com.lornevel.hs.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.NewMainActivity;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Application app;
    private LoginActivity activity;

    @Before
    public void setUp() {
        TestServer.reset();
        app = RuntimeEnvironment.getApplication();
        Sessions.reload(app);
        JPushInterface.setDebugMode(true);
        // Built without an intent, so no logout extra is present.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields and clicks login; the empty-field toasts appear during the click, while a
     * server answer needs idling.
     */
    private void login(String uname, String upass) {
        ((EditText) activity.findViewById(R.id.etUname)).setText(uname);
        ((EditText) activity.findViewById(R.id.etUpass)).setText(upass);
        activity.findViewById(R.id.bLogin).performClick();
    }

    @Test
    public void loginStoresTheSessionSetsPushTagsAndOpensTheHub() {
        login("20150101", "123456");
        // The login request completes asynchronously, so the looper runs until the screen
        // finishes.
        MainLooper.idleUntil(() -> activity.isFinishing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        // the stored session, read back as at the next start
        assertEquals("3", Sessions.reload(app).getSession().getUid());
        // The push setup must have logged an alias for uid 3 together with both named tags; only
        // the log line is checked, not any push service.
        assertTrue(ShadowLog.getLogsForTag("JPush").stream().anyMatch(
                l -> l.msg.startsWith("alias A_3, tags") && l.msg.contains("TC_120151") && l.msg.contains("TT_1")));
    }

    @Test
    public void withoutAutoLoginTheNextStartShowsTheForm() {
        ((CheckBox) activity.findViewById(R.id.cbAuto)).setChecked(false);
        login("13800000001", "123456");
        MainLooper.idleUntil(() -> activity.isFinishing());
        // Takes the hub intent off this screen's queue; the second screen below has its own queue.
        shadowOf(activity).getNextStartedActivity();
        // The unchecked box must be persisted as a session whose autologin flag is false.
        assertFalse(Sessions.reload(app).getSession().getAutologin());

        // Started as at the next launch: with a stored session that has autologin off, the screen
        // must start nothing and show the form.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        assertNull(shadowOf(next).getNextStartedActivity());
        assertTrue(next.findViewById(R.id.bLogin).isShown());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        // The empty username is checked first, and the empty password second. Both toasts are
        // asserted right after the click, with no idling.
        login("", "123456");
        assertEquals(activity.getString(R.string.hint_input_uname), ShadowToast.getTextOfLatestToast());
        login("20150101", "");
        assertEquals(activity.getString(R.string.hint_input_password), ShadowToast.getTextOfLatestToast());

        login("20150101", "654321");
        // The wrong password is refused by the server, so the looper runs until that error toast
        // appears. After that, nothing has been started and no session was stored.
        MainLooper.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(Sessions.reload(app).getSession());
    }

    /** A volume key is left to the system, as on every screen of the app. */
    @Test
    public void volumeKeyIsNotSwallowed() {
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // onKeyDown returning false means the activity did not consume the key.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up));
    }

    @Test
    public void guestLoginStoresTheGuestAndOpensTheHub() {
        // Guest login needs no server round trip: the hub intent is already there right after the
        // click.
        activity.findViewById(R.id.bGuest).performClick();

        assertEquals(NewMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Sessions.reload(app).isGuest());
        assertEquals("游客", Sessions.reload(app).getSession().getNickname());
    }

    @Test
    public void aLogoutPushShowsWhyAndEntriesOpenTheirScreens() {
        // A "logout" extra makes the screen show a dialog as soon as it is created.
        LoginActivity pushed = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("logout", "logout")).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        pushed.findViewById(R.id.bRegister).performClick();
        // Registration is started for a result, which lets the login screen react when it ends;
        // the password screen is started plainly, with no extras.
        Intent reg = shadowOf(pushed).getNextStartedActivityForResult().intent;
        assertEquals(NewRegisterActivity.class.getName(), reg.getComponent().getClassName());
        pushed.findViewById(R.id.bPassword).performClick();
        Intent pass = shadowOf(pushed).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), pass.getComponent().getClassName());
        assertTrue(pass.getExtras() == null);
    }
}
