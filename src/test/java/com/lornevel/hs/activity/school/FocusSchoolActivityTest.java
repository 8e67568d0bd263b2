/*
 * Checks the followed-schools list for a logged-in student and for a guest. setUp logs in and
 * follows schools 1 and 2 through the test server's addfocusschool endpoint, so a logged-in list
 * loads two entries. The guest test instead reloads the session and keeps its follow in the local
 * store. row() fetches list rows for this file and for the school picker test.
 */
package com.lornevel.hs.activity.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.greendao.GuestFocus;
import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class FocusSchoolActivityTest {

    @Before
    public void setUp() throws IOException {
        TestServer.reset();
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
        // Follows are added over raw HTTP so that the screen's first load already returns both
        // schools; the stream is opened only to fire the request.
        for (String sid : new String[]{"1", "2"}) {
            new URL("http://127.0.0.1:8086/hs/api/addfocusschool?uid=3&sid=" + sid).openStream().close();
        }
    }

    /**
     * Takes any SchoolActivity with a pListView. Positions count from the first data row: header
     * views are skipped, and the child index is shifted by the first visible position because the
     * ListView holds only visible rows. Example: with one header, position 0 and first visible 0,
     * child 1 is returned.
     */
    static View row(SchoolActivity activity, int position) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pListView)).getRefreshableView();
        MainLooper.idleUntil(() -> list.getChildCount() > list.getHeaderViewsCount() + position);
        return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
    }

    /** The followed schools, searched; a tap opens the found school, a long press unfollows it. */
    @Test
    public void searchOpenAndUnfollow() {
        FocusSchoolActivity activity = Robolectric.buildActivity(FocusSchoolActivity.class).setup().get();
        // data fills after the server answers, so the filter is applied only once both schools are
        // in.
        MainLooper.idleUntil(() -> activity.data.size() == 2);
        ((EditText) activity.findViewById(R.id.etSearch)).setText("明德");
        // Typing filters the adapter straight away, leaving one of the two schools.
        assertEquals(1, activity.adapter.getCount());

        row(activity, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolTrendsMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));

        // A long press asks to unfollow. After confirming, the row leaves the filtered adapter,
        // and a fresh screen then loads again to show that the server dropped the follow.
        row(activity, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(() -> activity.adapter.getCount() == 0);
        FocusSchoolActivity again = Robolectric.buildActivity(FocusSchoolActivity.class).setup().get();
        MainLooper.idleUntil(() -> again.data.size() == 1);
        assertEquals("育才中学", again.data.get(0).getSname());
    }

    /** Unfollowing in the school's feed hands back 133, and the list reloads without it. */
    @Test
    public void unfollowInTheFeedReloadsTheList() {
        FocusSchoolActivity activity = Robolectric.buildActivity(FocusSchoolActivity.class).setup().get();
        MainLooper.idleUntil(() -> activity.data.size() == 2);
        row(activity, 1).performClick();
        // The school is opened for result, so the feed's result code can be handed back below.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        SchoolTrendsMainActivity feed = Robolectric.buildActivity(SchoolTrendsMainActivity.class, intent).setup().get();
        MainLooper.idleUntil(() -> feed.homeBean != null);
        feed.bFocus.performClick();
        MainLooper.idleUntil(() -> shadowOf(feed).getResultCode() == 133);
        // Result 133 with no data must make the list reload without the unfollowed school.
        shadowOf(activity).receiveResult(intent, 133, null);
        MainLooper.idleUntil(() -> activity.data.size() == 1);
        assertEquals("育才中学", activity.data.get(0).getSname());
    }

    /** A guest's followed schools come from the local store, and unfollowing one drops it there. */
    @Test
    public void guestListIsLocal() {
        SessionManager manager = Sessions.reload(RuntimeEnvironment.getApplication());
        manager.loginAsGuest();
        GuestFocus focus = new GuestFocus();
        focus.setSid("2");
        focus.setSname("明德小学");
        manager.addGuestFocus(focus);
        // No wait is needed before or after: data holds the local follow right after setup, and
        // the adapter empties right after the confirm.
        FocusSchoolActivity activity = Robolectric.buildActivity(FocusSchoolActivity.class).setup().get();
        assertEquals("明德小学", activity.data.get(0).getSname());
        row(activity, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        assertEquals(0, activity.adapter.getCount());
        // The unfollow also reaches the session manager's local store.
        assertFalse(manager.isGuestFocused("2"));
    }
}
