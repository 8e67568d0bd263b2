/*
 * Checks the button that opens a separate app. When the system can resolve the app, the screen
 * starts its launcher activity in a new task. When it cannot, nothing starts and a toast says the
 * app is missing.
 */
package com.lornevel.hs.activity.undev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lornevel.hs.R;
import com.lornevel.hs.net.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void thePartnerAppIsStartedOrItsAbsenceShown() {
        Application app = RuntimeEnvironment.getApplication();
        Sessions.reload(app);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        activity.findViewById(R.id.bJieling).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("cn.j0.task.ui.activity.SplashActivity", started.getComponent().getClassName());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
        // The new task flag starts the other app's activity in its own task rather than on this
        // screen's stack.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // not installed
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.bJieling).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.gus_station_jieling_exist), ShadowToast.getTextOfLatestToast());
    }
}
