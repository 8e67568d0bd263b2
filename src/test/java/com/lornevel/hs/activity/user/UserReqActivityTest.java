/*
 * Runs the friend-request screen end to end against a freshly reset test server, signed in as
 * "20150101". Users 1 and 3 and users 2 and 3 get pending requests. The friend list's new-friend
 * entry opens the request screen for a result. One request is accepted and the other declined. The
 * request screen's result code is then handed back to the friend list so it reloads.
 */
package com.lornevel.hs.activity.user;

import static com.lornevel.hs.activity.user.UserFriendActivityTest.child;
import static com.lornevel.hs.activity.user.UserFriendActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.net.Sessions;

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
public class UserReqActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
    }

    /**
     * Clicks the confirm button on child c of group g, then picks entry `item` in the dialog's
     * list. In the test, item 0 adds the friend (success toast) and item 1 drops the request (no
     * friendship on the server).
     */
    private static void answer(UserReqActivity activity, int g, int c, int item) {
        child(activity, g, c).findViewById(R.id.bConfirm).performClick();
        // The dialog is read straight after the click, so the click must show it at once for
        // getLatestDialog to return it.
        ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        items.performItemClick(null, item, item);
    }

    @Test
    public void confirmedRequestMakesFriendsOnBothSidesAndDeclinedOneGoes() {
        TestServer.api("friendadd?uid=1&fuid=3&msg=hello");
        TestServer.api("friendadd?uid=2&fuid=3&msg=hi");
        UserFriendActivity friends = Robolectric.buildActivity(UserFriendActivity.class, new Intent()).setup().get();
        // The badge reaching "2" means both requests seeded above have loaded.
        MainLooper.idleUntil(() -> "2".equals(((android.widget.TextView) friends.findViewById(R.id.add_friend_num_tv)).getText().toString()));
        friends.findViewById(R.id.new_friend_rl).performClick();
        ShadowActivity.IntentForResult open = shadowOf(friends).getNextStartedActivityForResult();
        UserReqActivity activity = Robolectric.buildActivity(UserReqActivity.class, open.intent).setup().get();
        // The helper's summary reads "lw" once both requests are listed. Answering the group-1
        // request drops the "w" and answering the group-0 one drops the "l", as the waits below
        // show.
        MainLooper.idleUntil(() -> "lw".equals(titles(activity)));

        answer(activity, 1, 0, 0);
        MainLooper.idleUntil(() -> "l".equals(titles(activity)));
        assertEquals(activity.getString(R.string.label_add_success), ShadowToast.getTextOfLatestToast());
        // 129 is the result code the screen sets once a friend was added. It is forwarded to the
        // friend list further down.
        assertEquals(129, shadowOf(activity).getResultCode());
        // Checked on the server, so the acceptance must have been sent, not just shown.
        assertTrue(TestServer.api("friendlist?uid=1").contains("张小明"));

        answer(activity, 0, 0, 1);
        MainLooper.idleUntil(() -> titles(activity).isEmpty());
        // The declined request must not leave a friendship on user 3's side.
        assertFalse(TestServer.api("friendlist?uid=3").contains("李强"));

        // Feeding the result back is what makes the friend list reload its entries.
        shadowOf(friends).receiveResult(open.intent, shadowOf(activity).getResultCode(), null);
        MainLooper.idleUntil(() -> "w".equals(titles(friends)));
    }
}
