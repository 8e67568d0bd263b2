/*
 * Runs AiPostActivity, the composer, against TestServer as uid 1 after making uids 2 and 3 its
 * friends. Each picker the composer starts runs through `pick`, which builds it from the started
 * intent, lets the test act on it and feeds its result back. `open` builds the composer directly
 * with kind 1, while the first test starts it from the feed so the feed can be checked afterwards.
 */
package com.lornevel.hs.activity.ai;

import static com.lornevel.hs.activity.ai.AiGroupActivityTest.api;
import static com.lornevel.hs.activity.ai.AiGroupActivityTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.user.UserSelectActivity;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A circle post composed from the feed's camera menu by uid 1, a friend of uid 2. */
@RunWith(RobolectricTestRunner.class)
public class AiPostActivityTest {

    /** Runs the picker that the composer started and hands its result back. */
    static <T extends Activity> T pick(AiPostActivity a, Class<T> type, java.util.function.Consumer<T> actions) {
        // `getNextStartedActivity` takes the next unconsumed started intent, so `pick` must be
        // called right after the click that launched the picker.
        Intent started = shadowOf(a).getNextStartedActivity();
        T picker = Robolectric.buildActivity(type, started).setup().get();
        actions.accept(picker);
        // Hands the picker's own result code and result intent to the composer's
        // `onActivityResult`, using the intent it was started with.
        shadowOf(a).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    static AiPostActivity open() {
        // Kind 1 matches the `kind=1` feed that the first test reads back as uid 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiPostActivity.class).putExtra("kind", 1);
        return Robolectric.buildActivity(AiPostActivity.class, intent).setup().get();
    }

    @Before
    public void setUp() {
        TestServer.reset();
        Sessions.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
        // Each friendship needs a request from uid 1 and an accept (`action=1`) from the other
        // side. The remind picker later shows two groups, and its entries include uid 2 and uid 3.
        api("friendadd?uid=1&fuid=2");
        api("friendconfirm?uid=2&fuid=1&action=1");
        api("friendadd?uid=1&fuid=3");
        api("friendconfirm?uid=3&fuid=1&action=1");
    }

    @Test
    public void postWithPhotoAudienceAndRemindShowsInTheFeed() throws Exception {
        // Opening the composer through the feed's camera item gives it the feed's real intent, and
        // lets the test check the feed after the composer finishes.
        AiGroupActivity feed = AiGroupActivityTest.open(0);
        shadowOf(feed).clickMenuItem(R.id.action_camera);
        Intent compose = shadowOf(feed).getNextStartedActivity();
        AiPostActivity a = Robolectric.buildActivity(AiPostActivity.class, compose).setup().get();
        ((EditText) a.findViewById(R.id.etText)).setText("春游");
        // Lets the photo grid lay out its cells before cell 0 is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        a.nGridView.getChildAt(0).performClick();
        Intent take = shadowOf(a).getNextStartedActivity();
        // The photo screen is skipped: the composer gets result code 110 with an index and a file
        // path directly. `localPhotos` then holds 2 entries.
        shadowOf(a).receiveResult(take, 110, new Intent().putExtra("index", 0).putExtra("path", AiGroupActivityTest.photo()));
        assertEquals(2, a.localPhotos.size());

        a.tvKind.performClick();
        // Waits for the friend groups to load, checks that group 2 is uid 3, and ticks its
        // `ivType` on a view from `getGroupView` before confirming. A partial audience labels the
        // composer with `label_some_friend`.
        pick(a, AiCustomerActivity.class, c -> {
            MainLooper.idleUntil(() -> c.data != null);
            assertEquals("3", c.data.get(2).getId());
            ExpandableListView list = (ExpandableListView) c.findViewById(R.id.elist);
            c.adapter.getGroupView(2, false, null, list).findViewById(R.id.ivType).performClick();
            shadowOf(c).clickMenuItem(R.id.action_confirm);
        });
        assertEquals(a.getString(R.string.label_some_friend), a.tvKind.getText().toString());

        a.llRemind.performClick();
        pick(a, UserSelectActivity.class, s -> {
            ExpandableListView list = (ExpandableListView) s.findViewById(R.id.eListView);
            // Waits for both groups to load. Tapping child 0 of each group then selects two users,
            // which shows as "2 " plus `label_people` and becomes the reminds value
            // "TYPE_USER:2,3".
            MainLooper.idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == 2);
            list.getExpandableListAdapter().getChildView(0, 0, false, null, list).performClick();
            list.getExpandableListAdapter().getChildView(1, 0, false, null, list).performClick();
            shadowOf(s).clickMenuItem(R.id.action_confirm);
        });
        assertEquals("2 " + a.getString(R.string.label_people), a.bRemind.getText().toString());
        assertEquals("TYPE_USER:2,3", a.sendBean.getReminds());

        // Posting asks for confirmation first. After `confirm()` the composer finishes, and the
        // extra idle lets the feed handle the result and put the new post at index 0.
        shadowOf(a).clickMenuItem(R.id.action_post);
        confirm();
        MainLooper.idleUntil(a::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("春游", feed.data.get(0).getText());
        String seen = api("friendcirclelist?uid=2&kind=1&page=1");
        // The regex checks, as uid 2, the new post's text, an empty title, a numeric time and a
        // first photo stored under "upload/"; the full reply is the failure message.
        assertTrue(seen, seen.matches(".*\"text\":\"春游\",\"title\":\"\",\"time\":\\d+,\"photos\":\\[\\{\"uri\":\"upload/.*"));
    }

    @Test
    public void postNeedsWordsOrPhotoAndAsksBeforeLeavingText() {
        AiPostActivity a = open();
        // An empty composer only shows the `label_need_word` toast and opens no dialog.
        shadowOf(a).clickMenuItem(R.id.action_post);
        assertEquals(a.getString(R.string.label_need_word), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) a.findViewById(R.id.etText)).setText("草稿");
        // With text typed, Back does not finish the composer until the confirm dialog is accepted.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(!a.isFinishing());
        confirm();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pickersReturnNoAudienceOrEveryFriend() {
        AiPostActivity a = open();
        // Unticking the preset "all" leaves the audience as it was.
        a.tvKind.performClick();
        pick(a, AiCustomerActivity.class, c -> {
            MainLooper.idleUntil(() -> c.data != null);
            ExpandableListView list = (ExpandableListView) c.findViewById(R.id.elist);
            c.adapter.getGroupView(0, false, null, list).findViewById(R.id.ivType).performClick();
            shadowOf(c).clickMenuItem(R.id.action_confirm);
        });
        // The audience string and the label stay at their presets, "TYPE_CONST:ALL_XAQ" and
        // `title_activity_board`.
        assertEquals("TYPE_CONST:ALL_XAQ", a.groups);
        assertEquals(a.getString(R.string.title_activity_board), a.tvKind.getText().toString());

        a.llRemind.performClick();
        pick(a, UserSelectActivity.class, s -> {
            ExpandableListView list = (ExpandableListView) s.findViewById(R.id.eListView);
            // The wait ensures friends are loaded before `action_all` selects all of them. That
            // turns the reminds into "TYPE_CONST:ALL_FRD" and the label into `label_remind_all`.
            MainLooper.idleUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0);
            shadowOf(s).clickMenuItem(R.id.action_all);
            shadowOf(s).clickMenuItem(R.id.action_confirm);
        });
        assertEquals(a.getString(R.string.label_remind_all), a.bRemind.getText().toString());
        assertEquals("TYPE_CONST:ALL_FRD", a.sendBean.getReminds());
    }
}
