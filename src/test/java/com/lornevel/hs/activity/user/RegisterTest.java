/*
 * Walks both registration flows with no stored session. The newer flow runs from LoginActivity
 * through NewRegisterActivity to NewRegisterSActivity. The first step takes a kind, a school from
 * a faked SelectSchoolActivity result, and a name and number checked against the roster. The
 * second step takes a phone, an SMS code with a count-down on its send button, and a password.
 * Each screen's result is handed back up by receiveResult until the login screen opens
 * NewMainActivity. The older flow goes from SelectRegActivity to RegisterActivity for a fixed
 * kind. Refusals are read from toast text.
 */
package com.lornevel.hs.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.NewMainActivity;
import com.lornevel.hs.activity.school.SelectSchoolActivity;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private Application app;

    @Before
    public void setUp() {
        TestServer.reset();
        app = RuntimeEnvironment.getApplication();
        Sessions.reload(app);
    }

    /**
     * Sets a field's text on any activity; no validation runs until a button is clicked.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Picks the school through the school list's answer, then types the name and number. */
    private static void checkRoster(NewRegisterActivity a, String realname, String number) {
        // Clicking the school field must start SelectSchoolActivity for a result, which is
        // answered by hand below.
        a.findViewById(R.id.tvSchool).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SelectSchoolActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Delivers 106 as the result code, with "sid" and "sname" extras, to the pending request.
        shadowOf(a).receiveResult(pick.intent, 106, new Intent().putExtra("sid", "1").putExtra("sname", "育才中学"));
        type(a, R.id.etRealname, realname);
        type(a, R.id.etPhone, number);
        // The roster check behind this button runs on the server, so callers idle afterwards.
        a.findViewById(R.id.bNext).performClick();
    }

    @Test
    public void newFlowRegistersARosterStudentAndLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.bRegister).performClick();
        ShadowActivity.IntentForResult toReg = shadowOf(login).getNextStartedActivityForResult();
        NewRegisterActivity reg = Robolectric.buildActivity(NewRegisterActivity.class, toReg.intent).setup().get();
        reg.findViewById(R.id.btparent).performClick();
        // The parent button sets kind to 3; the student button then changes it again before the
        // roster check.
        assertEquals(3, reg.kind);
        reg.findViewById(R.id.btstudent).performClick();
        checkRoster(reg, "赵小红", "20140101");
        // Waits until the roster check succeeds and opens the second step for a result.
        MainLooper.idleUntil(() -> shadowOf(reg).peekNextStartedActivityForResult() != null);
        Intent toStep2 = shadowOf(reg).getNextStartedActivityForResult().intent;
        // Step 2 receives the uid the roster answer gave, here 4.
        assertEquals("4", toStep2.getStringExtra("uid"));

        NewRegisterSActivity step2 = Robolectric.buildActivity(NewRegisterSActivity.class, toStep2).setup().get();
        type(step2, R.id.etPhone, "13900000004");
        step2.bSend.performClick();
        // The button is disabled during the click itself, before the server answers.
        assertFalse(step2.bSend.isEnabled());
        MainLooper.idleUntil(() -> step2.getString(R.string.label_vcode_sent).equals(ShadowToast.getTextOfLatestToast()));
        // the count-down's first tick comes from its timer's thread
        MainLooper.idleUntil(() -> step2.bSend.getText().toString().endsWith(step2.getString(R.string.label_resend_second)));
        // the count-down's end gives the button back
        step2.downCount = 0;
        MainLooper.idleUntil(() -> step2.bSend.isEnabled());
        // The button shows its send label again once the count-down ends.
        assertEquals(step2.getString(R.string.action_send_vcode), step2.bSend.getText().toString());

        type(step2, R.id.etVcode, "123456");
        type(step2, R.id.etUpass, "abcdef");
        type(step2, R.id.etUpassRetry, "abcdef");
        step2.findViewById(R.id.bRegister).performClick();
        MainLooper.idleUntil(step2::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(step2).getResultCode());
        // A successful registration stores a session for the new uid, so a reload reads uid 4.
        assertEquals("4", Sessions.reload(app).getSession().getUid());
        // The new password works for login.
        Sessions.login(app, "20140101", "abcdef");

        // The results do not travel between the test's activities by themselves, so each is
        // delivered by hand. The first step answers with RESULT_OK, and the login screen then
        // opens the hub.
        shadowOf(reg).receiveResult(toStep2, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        shadowOf(login).receiveResult(toReg.intent, Activity.RESULT_OK, null);
        assertEquals(NewMainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderFlowOpensRegistrationForTheKindAndShowsTheServersRefusal() {
        SelectRegActivity select = Robolectric.buildActivity(SelectRegActivity.class).setup().get();
        // The grid cell is found by its tag, not by an id.
        select.findViewById(R.id.gridLayout).findViewWithTag("teacher").performClick();
        Intent toReg = shadowOf(select).getNextStartedActivityForResult().intent;
        // The teacher cell passes kind 2, read back with a default of 0.
        assertEquals(2, toReg.getIntExtra("kind", 0));

        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, toReg).setup().get();
        // With the kind given by the intent, the kind chooser is hidden and the phone field
        // carries the label_phone hint.
        assertEquals(View.GONE, reg.findViewById(R.id.llKind).getVisibility());
        assertEquals(reg.getString(R.string.label_phone), ((TextView) reg.findViewById(R.id.etPhone)).getHint());
        reg.findViewById(R.id.bNext).performClick();
        // With no school picked, next is refused with a toast during the click.
        assertEquals(reg.getString(R.string.label_select_school), ShadowToast.getTextOfLatestToast());
        // a student's number is not on the teachers' roster
        checkRoster(reg, "赵小红", "20140101");
        // The server refuses the roster check, and the error arrives as a toast.
        MainLooper.idleUntil(() -> "未找到注册信息，请核对学校、姓名和号码".equals(ShadowToast.getTextOfLatestToast()));

        // The registration's RESULT_OK is passed on by the selection screen as its own result.
        shadowOf(select).receiveResult(toReg, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
    }

    @Test
    public void registeredNumbersWrongCodesAndUnequalPasswordsAreRefused() {
        NewRegisterActivity reg = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        // An already registered number is refused by the server's roster check.
        checkRoster(reg, "张小明", "20150101");
        MainLooper.idleUntil(() -> "该用户已注册".equals(ShadowToast.getTextOfLatestToast()));

        // Hand-built extras for step 2 let this test skip the first step.
        Intent toStep2 = new Intent().putExtra("uid", "4").putExtra("kind", 1).putExtra("sid", "1")
                .putExtra("realname", "赵小红").putExtra("uname", "20140101");
        NewRegisterSActivity step2 = Robolectric.buildActivity(NewRegisterSActivity.class, toStep2).setup().get();
        // Sending with no phone is refused locally.
        step2.bSend.performClick();
        assertEquals(step2.getString(R.string.hint_input_userphone), ShadowToast.getTextOfLatestToast());
        type(step2, R.id.etPhone, "13900000004");
        type(step2, R.id.etVcode, "000000");
        type(step2, R.id.etUpass, "abcdef");
        type(step2, R.id.etUpassRetry, "abcdeg");
        step2.findViewById(R.id.bRegister).performClick();
        // Unequal passwords are caught locally, before the code reaches the server.
        assertEquals(step2.getString(R.string.label_twice_passwdif), ShadowToast.getTextOfLatestToast());
        type(step2, R.id.etUpassRetry, "abcdef");
        step2.findViewById(R.id.bRegister).performClick();
        // With equal passwords, the wrong code goes to the server and is refused there; the screen
        // stays open.
        MainLooper.idleUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(step2.isFinishing());
    }
}
