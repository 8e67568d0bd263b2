/*
 * Drives NewMainActivity, the hub screen, under Robolectric for a signed-in user, a guest and the
 * back key. Each test first resets the local test server and the request queue, then logs in
 * through Sessions before building the activity. Started activities are read off the shadow's
 * queue of started intents, so each check consumes the intent it reads.
 */
package com.lornevel.hs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.ai.AiGroupActivity;
import com.lornevel.hs.activity.home.UserHomeActivity;
import com.lornevel.hs.activity.school.FriendRandomListActivity;
import com.lornevel.hs.activity.set.SetActivity;
import com.lornevel.hs.activity.undev.AppActivity;
import com.lornevel.hs.activity.user.LoginActivity;
import com.lornevel.hs.activity.video.NewVideoCourseActivity;
import com.lornevel.hs.activity.wxt.NewWxtMainActivity;
import com.lornevel.hs.net.Sessions;
import com.lornevel.hs.view.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {
    private Application app;

    @Before
    public void setUp() {
        // Clears server data and the request queue left by earlier tests, so each test starts from
        // the seed data.
        TestServer.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Takes the next intent the activity started off the queue; null means the last action started
     * nothing.
     */
    private static String next(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void theHubShowsTheUserAndOpensEachModule() {
        Sessions.login(app, "13800000001", "123456");
        NewMainActivity hub = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The drawer title shows the logged-in user's nickname from the session.
        assertEquals("王老师", ((TextView) hub.findViewById(R.id.tvTitle)).getText().toString());

        // The same button toggles the drawer: the first click opens it and the second closes it.
        hub.findViewById(R.id.bDrawer).performClick();
        assertTrue(hub.mDrawerLayout.isDrawerOpen(Gravity.LEFT));
        hub.findViewById(R.id.bDrawer).performClick();
        assertFalse(hub.mDrawerLayout.isDrawerOpen(Gravity.LEFT));

        // entries[i] must open screens[i]; the two arrays are read in step by index.
        int[] entries = {R.id.bWxt, R.id.bAiGroup, R.id.bVideoCourse, R.id.bFriendRandom, R.id.bApp, R.id.llUserHome};
        Class<?>[] screens = {NewWxtMainActivity.class, AiGroupActivity.class, NewVideoCourseActivity.class,
                FriendRandomListActivity.class, AppActivity.class, UserHomeActivity.class};
        for (int i = 0; i < entries.length; i++) {
            hub.findViewById(entries[i]).performClick();
            Intent intent = shadowOf(hub).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Builds each opened screen from the hub's intent, so a screen that cannot start from
            // it fails here.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup();
        }

        // a new nickname reaches the drawer
        hub.manager.getSession().setNickname("王芳老师");
        // This broadcast makes the hub re-read the session; idling the main looper delivers it
        // before the title is checked.
        app.sendBroadcast(new Intent("com.lornevel.hs.session.need.update"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("王芳老师", ((TextView) hub.findViewById(R.id.tvTitle)).getText().toString());
        // the update check (placeholder ids) ends in its silent error path: no dialog
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ConfirmDialog));
    }

    @Test
    public void aGuestIsAskedToLogInAndSettingsLogoutClosesTheHub() {
        // A guest session is used, so each module asks for login instead of opening.
        Sessions.reload(app).loginAsGuest();
        NewMainActivity hub = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        for (int id : new int[]{R.id.bWxt, R.id.bAiGroup, R.id.bVideoCourse, R.id.bFriendRandom, R.id.bApp}) {
            hub.findViewById(id).performClick();
            // The click only shows a dialog; the login screen opens once its confirm button is
            // pressed.
            assertNull(next(hub));
            ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
            assertEquals(LoginActivity.class.getName(), next(hub));
        }
        // The user-home entry goes straight to login, with no dialog.
        hub.findViewById(R.id.llUserHome).performClick();
        assertEquals(LoginActivity.class.getName(), next(hub));

        hub.findViewById(R.id.bSet).performClick();
        // Settings are started for a result, and that result decides whether the hub closes.
        ShadowActivity.IntentForResult set = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(SetActivity.class.getName(), set.intent.getComponent().getClassName());
        // A cancelled result keeps the hub open, while RESULT_OK finishes it.
        shadowOf(hub).receiveResult(set.intent, Activity.RESULT_CANCELED, null);
        assertFalse(hub.isFinishing());
        shadowOf(hub).receiveResult(set.intent, Activity.RESULT_OK, null);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        Sessions.login(app, "20150101", "123456");
        NewMainActivity hub = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The first back press only shows the toast. The second comes at once, inside the
        // two-second window, and finishes the hub.
        hub.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(hub.getString(R.string.push_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(hub.isFinishing());
        hub.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(hub.isFinishing());
    }
}
