/*
 * Tests the friend list. Friendships are made directly on TestServer by a request and its
 * acceptance. UserFriendActivity then shows friends in expandable groups titled by pinyin letter.
 * The tests check group order, the pending request count, the letter bar's popup, search
 * filtering, a row opening the friend's home, and the new-friend entry starting UserReqActivity
 * for a result. A long-press deletion down to an empty list is checked too. The static helpers
 * titles and child are also used by UserFindActivityTest.
 */
package com.lornevel.hs.activity.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.home.UserHomeActivity;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserFriendActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
    }

    /**
     * The request goes first and its acceptance second, with the roles swapped: the request is
     * confirmed from fuid's side with action=1.
     */
    static void befriend(String uid, String fuid) {
        TestServer.api("friendadd?uid=" + uid + "&fuid=" + fuid + "&msg=hi");
        TestServer.api("friendconfirm?uid=" + fuid + "&fuid=" + uid + "&action=1");
    }

    private static ExpandableListView list(Activity activity) {
        return (ExpandableListView) activity.findViewById(R.id.eListView);
    }

    /**
     * Titles are joined with no separator, so "lwy" means three single-letter groups in that
     * order; the string's length equals the group count only while every title is one letter.
     */
    static String titles(Activity activity) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list(activity).getExpandableListAdapter().getGroupCount(); i++) {
            out.append(((GroupBean) list(activity).getExpandableListAdapter().getGroup(i)).getTitle());
        }
        return out.toString();
    }

    /**
     * Builds a child row straight from the adapter, with no recycled view, for group g and
     * position c.
     */
    static View child(Activity activity, int g, int c) {
        return list(activity).getExpandableListAdapter().getChildView(g, c, false, null, list(activity));
    }

    @Test
    public void friendsGroupedByPinyinWithLetterBarSearchAndRows() {
        befriend("3", "1");
        befriend("3", "2");
        befriend("3", "5");
        // A request from uid 6 that is never confirmed leaves one pending request, shown as the
        // count "1".
        TestServer.api("friendadd?uid=6&fuid=3&msg=hi");
        UserFriendActivity activity = Robolectric.buildActivity(UserFriendActivity.class, new Intent()).setup().get();
        // The list loads asynchronously; three groups follow from the three friendships.
        MainLooper.idleUntil(() -> titles(activity).length() == 3);

        assertEquals("lwy", titles(activity));
        assertEquals("1", ((TextView) activity.findViewById(R.id.add_friend_num_tv)).getText().toString());
        assertEquals("王芳", ((TextView) child(activity, 1, 0).findViewById(R.id.tvName)).getText().toString());
        View bar = activity.findViewById(R.id.assort);
        // A down-touch near the bottom edge of the letter bar must pop up a window naming a letter
        // group.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() - 1, 0));
        assertEquals("y", ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tvGroup)).getText().toString());

        ((EditText) activity.findViewById(R.id.etSearch)).setText("wang");
        assertEquals("w", titles(activity));
        ((EditText) activity.findViewById(R.id.etSearch)).setText("");
        assertEquals("lwy", titles(activity));

        child(activity, 1, 0).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        // A row passes the friend's uid as the "id" extra.
        assertEquals("1", home.getStringExtra("id"));

        activity.findViewById(R.id.new_friend_rl).performClick();
        ShadowActivity.IntentForResult req = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UserReqActivity.class.getName(), req.intent.getComponent().getClassName());
        // The new-friend entry opens UserReqActivity with request code 128.
        assertEquals(128, req.requestCode);
    }

    @Test
    public void longPressDeletesFriendDownToAnEmptyList() {
        befriend("3", "1");
        UserFriendActivity activity = Robolectric.buildActivity(UserFriendActivity.class, new Intent()).setup().get();
        MainLooper.idleUntil(() -> titles(activity).length() == 1);

        child(activity, 0, 0).performLongClick();
        // Confirming the dialog deletes the friendship on the server; the list empties once the
        // reload arrives.
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(() -> titles(activity).isEmpty());
        // The deletion removes the friendship on uid 1's side too, leaving that user's list empty.
        assertTrue(TestServer.api("friendlist?uid=1").contains("\"list\":[]"));
        assertEquals(activity.getString(R.string.label_now_nofriend),
                ((TextView) activity.findViewById(R.id.tvText)).getText().toString());
    }
}
