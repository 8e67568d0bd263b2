/*
 * Tests the single-field editor screen. Each test resets TestServer, logs in, and opens
 * EditActivity with an InfoBean for the sign field holding "old". It then types into the value
 * field and clicks save. A new value must finish the screen with result code 118 and the edited
 * bean, and the server's homepage answer must show it. Blank input gives a toast and leaves the
 * screen open, while the unchanged value finishes at once with RESULT_CANCELED.
 */
package com.lornevel.hs.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.bean.InfoBean;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    private EditActivity activity;

    /** Opened as the album's sign editor opens it. */
    @Before
    public void setUp() {
        // The reset comes before the login so the login runs against freshly seeded server data.
        TestServer.reset();
        Sessions.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
        InfoBean info = new InfoBean();
        info.setTag("sign");
        info.setValue("old");
        info.setLabel(RuntimeEnvironment.getApplication().getString(R.string.label_sign));
        // setup() runs create, start and resume, so the views exist before any test looks them up.
        activity = Robolectric.buildActivity(EditActivity.class,
                new Intent().putExtra("info", info)).setup().get();
    }

    private void save(String value) {
        ((EditText) activity.findViewById(R.id.etValue)).setText(value);
        activity.findViewById(R.id.bSave).performClick();
    }

    @Test
    public void editedSignIsSavedAndReturned() {
        save("new sign");
        // Saving goes through the server off the click, so the main looper is run until the
        // activity finishes.
        MainLooper.idleUntil(activity::isFinishing);

        assertEquals(118, shadowOf(activity).getResultCode());
        InfoBean saved = (InfoBean) shadowOf(activity).getResultIntent().getSerializableExtra("info");
        assertEquals("new sign", saved.getValue());
        // This checks the stored value itself, through the server's own homepage query, and not
        // only the returned bean.
        assertTrue(TestServer.api("homepage?kind=1&id=1&uid=1").contains("\"value\":\"new sign\""));
    }

    @Test
    public void emptyOrUnchangedValueSendsNothing() {
        save("  ");
        assertEquals(activity.getString(R.string.label_input_content), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        save("old");
        // No idling is needed here: with an unchanged value the activity is already finishing when
        // the click returns.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
