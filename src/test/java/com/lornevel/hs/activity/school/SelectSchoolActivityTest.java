/*
 * Opens registration with no account logged in, taps its school field and runs the school picker
 * it starts for result. The picker loads two schools and is filtered by a pinyin query. A tap on
 * the remaining row returns code 106 with sid 2, and registration must then show that school's
 * name.
 */
package com.lornevel.hs.activity.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.user.NewRegisterActivity;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectSchoolActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
        // Only the session is reloaded; no account logs in.
        Sessions.reload(RuntimeEnvironment.getApplication());
    }

    /** Registration opens the picker before any login; the school found by pinyin comes back. */
    @Test
    public void registrationPicksASchool() {
        NewRegisterActivity register = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        register.findViewById(R.id.tvSchool).performClick();
        Intent intent = shadowOf(register).getNextStartedActivityForResult().intent;
        SelectSchoolActivity picker = Robolectric.buildActivity(SelectSchoolActivity.class, intent).setup().get();
        MainLooper.idleUntil(() -> picker.data.size() == 2);
        ((EditText) picker.findViewById(R.id.etSearch)).setText("mingde");
        // FocusSchoolActivityTest.row accepts any SchoolActivity, so it serves the picker too.
        FocusSchoolActivityTest.row(picker, 0).performClick();

        assertEquals(106, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("2", result.getStringExtra("sid"));
        // The result goes back with the same intent the register screen started.
        shadowOf(register).receiveResult(intent, 106, result);
        assertEquals("明德小学", ((TextView) register.findViewById(R.id.tvSchool)).getText().toString());
    }
}
