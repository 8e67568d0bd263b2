/*
 * Checks the screen of collected posts, reached from UserHomeActivity's collection entry. Setup
 * publishes a post and collects it for uid 3, the logged-in user, directly through TestServer's
 * API. The screen's single row must show the post text and open UserHomeMsgActivity with the post
 * id. A long press confirmed in the dialog must empty both the list and the server's collection.
 */
package com.lornevel.hs.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.home.UserHomeActivity;
import com.lornevel.hs.activity.msg.UserHomeMsgActivity;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StarActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
    }

    /**
     * Builds a new row straight from the adapter, with no recycled view, so clicks reach the
     * listeners the adapter puts on the row.
     */
    private static View row(StarActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        return activity.adapter.getView(position, null, list);
    }

    @Test
    public void collectedPostsFromHomeOpenAndRemove() {
        // The id is cut from the publish answer; with a greedy leading pattern, the last "mid"
        // value in the text would win.
        String mid = TestServer.api("infopublish?uid=1&kind=0&text=notice").replaceAll(".*\"mid\":\"([^\"]+)\".*", "$1");
        TestServer.api("infocollection?uid=3&mid=" + mid);
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, new Intent()).setup().get();
        home.findViewById(R.id.home_shoucang_ll).performClick();
        StarActivity activity = Robolectric.buildActivity(StarActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The list loads asynchronously; the test waits for exactly one row.
        MainLooper.idleUntil(() -> activity.adapter.getCount() == 1);
        assertEquals("notice", ((TextView) row(activity, 0).findViewById(R.id.tvContent)).getText().toString());

        row(activity, 0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomeMsgActivity.class.getName(), open.getComponent().getClassName());
        // The post id travels as the "id" extra.
        assertEquals(mid, open.getStringExtra("id"));

        row(activity, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(() -> activity.adapter.getCount() == 0);
        // Removal must reach the server, not only the adapter.
        assertFalse(TestServer.api("infocollectionlist?uid=3").contains(mid));
    }
}
