/*
 * Checks with Robolectric what the settings screen's logout button does for a signed-in user and
 * for a guest. Each test first resets the test server and takes the app's Application. For a user,
 * the test expects the push alias and tags to be cleared, the session dropped, the login screen
 * started and this screen finished with RESULT_OK. For a guest, it expects the password button
 * hidden and no push clearing, though the session still goes.
 */
package com.lornevel.hs.activity.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.user.LoginActivity;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
    private Application app;

    @Before
    public void setUp() {
        TestServer.reset();
        app = RuntimeEnvironment.getApplication();
        // Turned on so that the push library logs its calls under the JPush tag, which
        // aliasCleared searches.
        JPushInterface.setDebugMode(true);
    }

    /**
     * True once any JPush log message equals the exact text for an empty alias with an empty tag
     * set, which is the line logout is expected to produce.
     */
    private static boolean aliasCleared() {
        return ShadowLog.getLogsForTag("JPush").stream().anyMatch(l -> l.msg.equals("alias , tags []"));
    }

    @Test
    public void logoutClearsPushTagsAndTheSessionAndShowsTheLogin() {
        Sessions.login(app, "20150101", "123456");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals(View.VISIBLE, set.findViewById(R.id.bPassword).getVisibility());
        set.findViewById(R.id.bLogout).performClick();

        assertTrue(aliasCleared());
        assertNull(Sessions.reload(app).getSession());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertTrue(set.isFinishing());
    }

    @Test
    public void aGuestMayNotChangeThePasswordAndHasNoTagsToClear() {
        Sessions.reload(app).loginAsGuest();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals(View.GONE, set.findViewById(R.id.bPassword).getVisibility());
        set.findViewById(R.id.bLogout).performClick();
        // A guest has no alias to clear, so no such log line may appear.
        assertTrue(!aliasCleared());
        assertNull(Sessions.reload(app).getSession());
    }
}
