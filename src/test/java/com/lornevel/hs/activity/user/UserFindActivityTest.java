/*
 * Tests the user search screen, using UserFriendActivityTest's titles and child helpers to read
 * its expandable list. Search results for non-friends appear under one group titled
 * label_unfriend. sendRequest clicks the first result's confirm button, types a message into the
 * dialog that opens, and confirms it. One test reaches the screen from the friend list's search
 * menu item and checks that the request reaches the server. The other checks the server's refusal
 * of a repeated request and an empty search.
 */
package com.lornevel.hs.activity.user;

import static com.lornevel.hs.activity.user.UserFriendActivityTest.child;
import static com.lornevel.hs.activity.user.UserFriendActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserFindActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
    }

    /**
     * Row 0 of group 0 is the first search result. Its confirm button opens a message dialog,
     * found as the latest dialog, whose own confirm button sends.
     */
    private static void sendRequest(UserFindActivity activity, String msg) {
        child(activity, 0, 0).findViewById(R.id.bConfirm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etText)).setText(msg);
        dialog.findViewById(R.id.bConfirm).performClick();
    }

    @Test
    public void findUserFromFriendListAndSendRequest() {
        UserFriendActivity friends = Robolectric.buildActivity(UserFriendActivity.class, new Intent()).setup().get();
        // The search menu item starts UserFindActivity; the test builds it from that intent.
        shadowOf(friends).clickMenuItem(R.id.action_search);
        Intent open = shadowOf(friends).getNextStartedActivity();
        UserFindActivity activity = Robolectric.buildActivity(UserFindActivity.class, open).setup().get();

        ((EditText) activity.findViewById(R.id.etSearch)).setText("王");
        activity.findViewById(R.id.bSearch).performClick();
        // titles concatenates every group title, so this equality means the only group is the
        // non-friends group.
        MainLooper.idleUntil(() -> activity.getString(R.string.label_unfriend).equals(titles(activity)));
        assertEquals("王芳", ((TextView) child(activity, 0, 0).findViewById(R.id.tvName)).getText().toString());

        sendRequest(activity, "hello");
        // The request is sent asynchronously, so the server's pending confirmations for uid 1 are
        // polled until the message appears.
        MainLooper.idleUntil(() -> TestServer.api("CONFIRM_USER?uid=1").contains("hello"));
        MainLooper.idleUntil(() -> activity.getString(R.string.label_friend_request_sent).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void serverRefusalsAreShown() {
        UserFindActivity activity = Robolectric.buildActivity(UserFindActivity.class, new Intent()).setup().get();
        ((EditText) activity.findViewById(R.id.etSearch)).setText("李");
        activity.findViewById(R.id.bSearch).performClick();
        MainLooper.idleUntil(() -> activity.getString(R.string.label_unfriend).equals(titles(activity)));
        // A request to uid 2 is sent straight to the server first, so the one sent through the
        // screen is refused as a repeat.
        TestServer.api("friendadd?uid=3&fuid=2&msg=x");

        sendRequest(activity, "again");
        MainLooper.idleUntil(() -> "好友请求已发送，请等待对方确认".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.etSearch)).setText("nobody");
        activity.findViewById(R.id.bSearch).performClick();
        // A search with no match leaves no groups, and the text view for the empty state is shown.
        MainLooper.idleUntil(() -> titles(activity).isEmpty());
        assertTrue(((TextView) activity.findViewById(R.id.tvText)).isShown());
    }
}
