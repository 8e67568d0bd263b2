/*
 * Runs AiGroupDetailActivity against TestServer, which is reset and logged in as uid 1 before each
 * test, so the first post seeded with `post` gets mid 1001. `open` waits until the screen has
 * loaded its post, and `menu` shows which options the screen offers that viewer. Each test acts
 * through the screen's views, waits on the main looper for the change, then reads the server back
 * with `api` to confirm the write reached it.
 */
package com.lornevel.hs.activity.ai;

import static com.lornevel.hs.activity.ai.AiGroupActivityTest.api;
import static com.lornevel.hs.activity.ai.AiGroupActivityTest.confirm;
import static com.lornevel.hs.activity.ai.AiGroupActivityTest.post;
import static com.lornevel.hs.activity.ai.AiGroupActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.school.ReplayPostActivity;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A circle post opened from the feed (extras "index", "id", "uid" = its author) by uid 1. */
@RunWith(RobolectricTestRunner.class)
public class AiGroupDetailActivityTest {

    /**
     * Builds and resumes the screen with the extras the feed sends, then idles the main looper
     * until `msgBean` is set; the post arrives asynchronously, so reading views before that would
     * find them empty.
     */
    static AiGroupDetailActivity open(String mid, String author) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiGroupDetailActivity.class)
                .putExtra("index", new IndexValue(0)).putExtra("id", mid).putExtra("uid", author);
        AiGroupDetailActivity a = Robolectric.buildActivity(AiGroupDetailActivity.class, intent).setup().get();
        MainLooper.idleUntil(() -> a.msgBean != null);
        return a;
    }

    /**
     * Fills a fresh RoboMenu by calling `onCreateOptionsMenu` directly. The tests find
     * `action_delete` absent when the post's author is uid 2 and present when it is uid 1.
     */
    static Menu menu(AiGroupDetailActivity a) {
        Menu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        return menu;
    }

    /**
     * The reset comes before the login, so the session is taken from a server that has its seeded
     * users and no posts.
     */
    @Before
    public void setUp() {
        TestServer.reset();
        Sessions.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
    }

    @Test
    public void detailShowsTabsAndTakesLikeStarAndComment() {
        // uid 2 posts mid 1001, comments on it once and calls `infopraise` on it once, so both
        // counters should start at "1".
        post("2", "hello");
        api("infocomment?uid=2&mid=1001&comment=nice");
        api("infopraise?uid=2&mid=1001");
        AiGroupDetailActivity a = open("1001", "2");
        assertEquals("李强", a.nameTv.getText().toString());
        assertEquals("hello", a.tvContent.getText().toString());
        assertEquals("1", a.pinglunCountTv.getText().toString());
        assertEquals("1", a.zanCountTv.getText().toString());
        assertEquals("nice", a.adapter.getItem(0).getText());
        // The viewer is uid 1 and the author is uid 2, so no delete item is offered.
        assertNull(menu(a).findItem(R.id.action_delete));

        // After `zanRl`, item 0 of the adapter carries uid 2's nickname rather than a comment
        // text, so that tab lists the `infopraise` entry.
        a.zanRl.performClick();
        assertEquals("李强", a.adapter.getItem(0).getNickname());
        // A first tap on `isZan` adds uid 1 to that tab, taking the count from 1 to 2 and the rows
        // to 2. A second tap takes the count back to 1, and the server's `support_count` of 1
        // confirms it.
        a.isZan.performClick();
        MainLooper.idleUntil(() -> "2".contentEquals(a.zanCountTv.getText()));
        assertEquals(2, a.adapter.getCount());
        a.isZan.performClick();
        MainLooper.idleUntil(() -> "1".contentEquals(a.zanCountTv.getText()));
        a.isShoucang.performClick();
        // The wait polls the server's collection list for uid 1 rather than a view, since the
        // screen shows no counter for this action.
        MainLooper.idleUntil(() -> api("infocollectionlist?uid=1&page=1").contains("\"mid\":\"1001\""));
        assertTrue(api("friendcircleinfo?mid=1001&uid=1").contains("\"support_count\":1,"));

        // `pinglunRl` goes back to the comment tab, and `pinglun` starts ReplayPostActivity with
        // type "aigroup". That activity is built from the same intent, and posting from it makes
        // the detail refresh.
        a.pinglunRl.performClick();
        a.pinglun.performClick();
        Intent reply = shadowOf(a).getNextStartedActivity();
        assertEquals("aigroup", reply.getStringExtra("type"));
        ReplayPostActivity r = Robolectric.buildActivity(ReplayPostActivity.class, reply).setup().get();
        ((EditText) r.findViewById(R.id.etText)).setText("thanks");
        shadowOf(r).clickMenuItem(R.id.action_post);
        MainLooper.idleUntil(() -> "2".contentEquals(a.pinglunCountTv.getText()));
        // The new comment is item 0, so comments are listed newest first.
        assertEquals("thanks", a.adapter.getItem(0).getText());
        assertTrue(api("friendcircleinfo?mid=1001&uid=1").contains("\"text\":\"thanks\""));
    }

    @Test
    public void ownerDeletesOwnCommentAndThePost() {
        // uid 1 owns the post. uid 2 comments first and uid 1 second, so newest first gives row
        // `first` = "thanks" (own) and row `first + 1` = "nice".
        post("1", "mine");
        api("infocomment?uid=2&mid=1001&comment=nice");
        api("infocomment?uid=1&mid=1001&comment=thanks");
        AiGroupDetailActivity a = open("1001", "1");
        assertEquals("2", a.pinglunCountTv.getText().toString());
        ListView list = (ListView) a.findViewById(R.id.listView);
        // Runs pending main-thread work so the ListView has built its child rows before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Header views come before the adapter rows, so child indexes are offset by the header
        // count.
        int first = list.getHeaderViewsCount();
        assertEquals("nice", text(list.getChildAt(first + 1), R.id.tvContent));
        // Only one's own comment is offered for deletion.
        list.getChildAt(first + 1).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // Tapping one's own comment does open a dialog. `confirm()` presses its confirm button,
        // after which the count drops from 2 to 1 and only "nice" is left.
        list.getChildAt(first).performClick();
        confirm();
        MainLooper.idleUntil(() -> "1".contentEquals(a.pinglunCountTv.getText()));
        assertEquals("nice", a.adapter.getItem(0).getText());
        assertTrue(api("friendcircleinfo?mid=1001&uid=1").contains("\"comment_count\":1,"));

        assertNotNull(menu(a).findItem(R.id.action_delete));
        // Deleting the post as its owner finishes the screen. The server's detail reply then
        // carries `"err":1005`.
        shadowOf(a).clickMenuItem(R.id.action_delete);
        confirm();
        MainLooper.idleUntil(a::isFinishing);
        assertTrue(api("friendcircleinfo?mid=1001&uid=1").contains("\"err\":1005"));
    }

    @Test
    public void failedLikeShowsTheServersErrorAndCanBeTappedAgain() {
        post("2", "hello");
        AiGroupDetailActivity a = open("1001", "2");
        // The post is deleted on the server after the screen has loaded it, so the screen still
        // shows it but the next request fails.
        api("infodelete?uid=2&mid=1001");
        a.isZan.performClick();
        // The toast must hold the exact message text the server returned, and `isZan` must be
        // enabled again so the tap can be retried.
        MainLooper.idleUntil(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isZan.isEnabled());
    }
}
