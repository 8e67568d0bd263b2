/*
 * Runs CampusHomeActivity, a school's page, against TestServer. `open` passes the school id and
 * waits for `homeBean`. A logged-in user's follow goes through the server and is checked by
 * reopening the page. A guest's follow is kept in the SessionManager's local list. With no id the
 * page shows the user's own school, and a result from SelectSchoolActivity changes it.
 */
package com.lornevel.hs.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.school.CampusActivity;
import com.lornevel.hs.activity.school.SelectSchoolActivity;
import com.lornevel.hs.activity.school.TeacherListActivity;
import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CampusHomeActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    private static CampusHomeActivity open(String sid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampusHomeActivity.class).putExtra("id", sid);
        CampusHomeActivity activity = Robolectric.buildActivity(CampusHomeActivity.class, intent).setup().get();
        // The page data arrives asynchronously, so views are read only after `homeBean` is set.
        MainLooper.idleUntil(() -> activity.homeBean != null);
        return activity;
    }

    /** A student opens another school's page, sees its info rows, follows it and unfollows it. */
    @Test
    public void userFollowsAndUnfollowsASchool() {
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
        CampusHomeActivity activity = open("2");
        assertEquals("明德小学", activity.stvName.getText().toString());
        assertEquals("学校简介", activity.data.get(0).getLabel());
        // School 2 is not this student's own school (school 1 is), so the follow button shows with
        // `action_add_focus`.
        assertEquals(View.VISIBLE, activity.bFocus.getVisibility());
        assertEquals(activity.getString(R.string.action_add_focus), activity.bFocus.getText().toString());

        activity.bFocus.performClick();
        // The follow finishes asynchronously. The wait ends when the page sets result code 133,
        // and a freshly opened page then reads `getFocus()` as 1 from the server.
        MainLooper.idleUntil(() -> shadowOf(activity).getResultCode() == 133);
        CampusHomeActivity again = open("2");
        assertEquals(1, again.homeBean.getFocus());
        assertEquals(again.getString(R.string.action_cancel_focus), again.bFocus.getText().toString());

        again.bFocus.performClick();
        // The unfollow waits the same way, and a new page then reads focus 0.
        MainLooper.idleUntil(() -> shadowOf(again).getResultCode() == 133);
        assertEquals(0, open("2").homeBean.getFocus());

        // the album strip opens the school's feed, the quick links its pages
        activity.llAlbum.performClick();
        // The first page is still usable: the album strip sends id "2", "teacher" opens
        // TeacherListActivity with that id, and "honors" opens CampusActivity with kind 4.
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        activity.linkViewOnClick("teacher");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
        activity.linkViewOnClick("honors");
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CampusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("kind", 0));
    }

    /** A guest's follow is kept in the local store, and the own school hides the button. */
    @Test
    public void guestFollowIsKeptLocally() {
        SessionManager manager = Sessions.reload(RuntimeEnvironment.getApplication());
        manager.loginAsGuest();
        CampusHomeActivity activity = open("1");
        // The guest's follow is checked right after the click with no idling. It lands in the
        // local list with the school's name and sets result 133 at once.
        activity.bFocus.performClick();
        assertTrue(manager.isGuestFocused("1"));
        assertEquals("育才中学", manager.getGuestFocusList().get(0).getSname());
        assertEquals(133, shadowOf(activity).getResultCode());
        // A newly opened page reads the local list and offers `action_cancel_focus`. The second
        // click removes the entry.
        assertEquals(activity.getString(R.string.action_cancel_focus), open("1").bFocus.getText().toString());
        activity.bFocus.performClick();
        assertFalse(manager.isGuestFocused("1"));

        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
        // After logging in as the student whose school is 1, the button on school 1's page is
        // GONE.
        assertEquals(View.GONE, open("1").bFocus.getVisibility());
    }

    /** Without an id the own school shows; the picker's school replaces it. A guest with none who picks none leaves. */
    @Test
    public void pickerChangesTheSchool() {
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
        // Without an id the page loads the student's own school. The picker is started for a
        // result with that sid, and answering code 106 with sid "2" reloads the page as that
        // school.
        CampusHomeActivity activity = Robolectric.buildActivity(CampusHomeActivity.class).setup().get();
        MainLooper.idleUntil(() -> activity.homeBean != null);
        assertEquals("育才中学", activity.homeBean.getName());
        shadowOf(activity).clickMenuItem(R.id.action_select);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectSchoolActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("1", pick.getStringExtra("sid"));
        shadowOf(activity).receiveResult(pick, 106, new Intent().putExtra("sid", "2").putExtra("sname", "明德小学"));
        MainLooper.idleUntil(() -> "明德小学".equals(activity.homeBean.getName()));

        Sessions.reload(RuntimeEnvironment.getApplication()).loginAsGuest();
        // A guest with no followed school gets the picker as soon as the page is created, without
        // any click. Answering with an empty sid finishes the page.
        CampusHomeActivity guest = Robolectric.buildActivity(CampusHomeActivity.class).setup().get();
        pick = shadowOf(guest).getNextStartedActivityForResult().intent;
        shadowOf(guest).receiveResult(pick, 106, new Intent().putExtra("sid", ""));
        assertTrue(guest.isFinishing());
    }
}
