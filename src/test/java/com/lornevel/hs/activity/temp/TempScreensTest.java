/*
 * Checks three placeholder screens: their action bar title, the options menu each builds, and that
 * home finishes them. menu calls onCreateOptionsMenu on a RoboMenu directly, and barTitle reads
 * the title from the custom action bar view. The board test turns the same session from a guest
 * into a user by setting a uid, which makes the change item appear.
 */
package com.lornevel.hs.activity.temp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.Menu;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.net.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class TempScreensTest {

    /** The menu the system asks the screen for. */
    private static Menu menu(Activity a) {
        Menu menu = new RoboMenu(a);
        // The return value is ignored; only the items the screen adds matter.
        a.onCreateOptionsMenu(menu);
        return menu;
    }

    private static String barTitle(Activity a) {
        return ((TextView) a.getActionBar().getCustomView().findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void theBoardShowsItsTitleAndAChangeItemForUsersOnly() {
        Application app = RuntimeEnvironment.getApplication();
        Sessions.reload(app).loginAsGuest();
        TempBoardActivity guest = Robolectric.buildActivity(TempBoardActivity.class).setup().get();
        assertEquals(app.getString(R.string.label_board_friend), barTitle(guest));
        // A guest gets no change item.
        assertNull(menu(guest).findItem(R.id.action_change));

        // Setting a uid on the reloaded guest session is enough for the next board to show the
        // user's menu.
        Sessions.reload(app).getSession().setUid("3");
        TempBoardActivity user = Robolectric.buildActivity(TempBoardActivity.class).setup().get();
        Menu menu = menu(user);
        assertEquals(app.getString(R.string.action_change_board_school), menu.findItem(R.id.action_change).getTitle());
        shadowOf(user).clickMenuItem(android.R.id.home);
        assertTrue(user.isFinishing());
    }

    @Test
    public void theProfileAndSchoolScreensOpenAndCloseOnHome() {
        // The session is reloaded here, with no login, before these screens are built.
        Sessions.reload(RuntimeEnvironment.getApplication());
        TempMiProfile profile = Robolectric.buildActivity(TempMiProfile.class).setup().get();
        // The profile screen adds no menu items.
        assertEquals(0, menu(profile).size());
        shadowOf(profile).clickMenuItem(android.R.id.home);
        assertTrue(profile.isFinishing());

        TempMiSchool school = Robolectric.buildActivity(TempMiSchool.class).setup().get();
        shadowOf(school).clickMenuItem(R.id.action_settings);
        // The settings item is handled without closing the screen; only home finishes it.
        assertFalse(school.isFinishing());
        shadowOf(school).clickMenuItem(android.R.id.home);
        assertTrue(school.isFinishing());
    }
}
