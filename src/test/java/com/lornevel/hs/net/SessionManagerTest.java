/*
 * Exercises SessionManager's guest and signed-in modes against a store that Sessions.reload
 * reopens for each test. For a guest it checks the default state and the list of followed schools.
 * For a signed-in user it checks the default board and that a saved state is kept for that user
 * across logouts and a reopen of the store.
 */
package com.lornevel.hs.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornevel.hs.greendao.GuestFocus;
import com.lornevel.hs.greendao.Session;
import com.lornevel.hs.greendao.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    /**
     * Builds a GuestFocus with only its school id set, the one field these tests rely on for
     * adding, matching and removing.
     */
    private static GuestFocus focus(String sid) {
        GuestFocus f = new GuestFocus();
        f.setSid(sid);
        return f;
    }

    @Test
    public void guestHasSchoolBoardAndFollowsSchoolsByTheirIds() {
        SessionManager manager = Sessions.reload(RuntimeEnvironment.getApplication());
        manager.loginAsGuest();
        assertTrue(manager.isGuest());
        assertEquals(2, manager.getState().getBoard());
        assertTrue(manager.getState().getOnlywifi());

        manager.addGuestFocus(focus("3"));
        manager.addGuestFocus(focus("7"));
        // Adding school 7 a second time must not duplicate it: the joined id list stays "3,7", in
        // the order the schools were added.
        manager.addGuestFocus(focus("7"));
        assertEquals("3,7", manager.getGuestFocusSids());
        // Removing needs only the school id.
        manager.removeGuestFocus(focus("3"));
        assertFalse(manager.isGuestFocused("3"));
        assertTrue(manager.isGuestFocused("7"));
    }

    @Test
    public void userStateDefaultsToFriendBoardAndIsKeptPerUser() {
        SessionManager manager = Sessions.reload(RuntimeEnvironment.getApplication());
        Session user = new Session();
        user.setUid("12");
        manager.setSession(user);
        assertFalse(manager.isGuest());
        State state = manager.getState();
        assertEquals(1, state.getBoard());
        state.setBoard(2);
        manager.saveState(state);

        // The guest check in between expects board 2, the same value as the guest default. The
        // user's saved board is therefore proven only by the final read, after setting the user
        // again on a freshly reloaded store.
        manager.clearSession();
        manager.loginAsGuest();
        assertEquals(2, manager.getState().getBoard());
        manager.clearSession();
        manager.setSession(user);
        assertEquals(2, Sessions.reload(RuntimeEnvironment.getApplication()).getState().getBoard());
    }
}
