/*
 * Exercises the school feed for a student, the school's own account, a teacher and a guest against
 * the test server. setUp seeds two posts, one by the school's account and one by uid 3, and open()
 * waits for the header and both rows. api() reads raw server answers so tests can check what a
 * click stored, and TeacherListActivityTest reuses it. row() scrolls a row into view before
 * returning it, since list children exist only for visible rows.
 */
package com.lornevel.hs.activity.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.msg.BoardMsgActivityNew;
import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.net.Sessions;
import com.lornevel.hs.view.ButtonView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SchoolTrendsMainActivityTest {

    /**
     * Sends a GET to the test server and returns the body as UTF-8. An IOException becomes an
     * IllegalStateException, so lambdas and tests without a throws clause can call it.
     */
    static String api(String query) {
        try (InputStream in = new URL("http://127.0.0.1:8086/hs/api/" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void setUp() {
        TestServer.reset();
        // The feed lists the newest post first, as schoolPostsToItsFeed asserts. So the uid 3 post
        // sits at index 0, and this post at index 1.
        api("InfoPublish4Service?uid=5&text=%E6%A0%A1%E5%BA%86"); // 校庆, by the school's account
        api("InfoPublish4Service?uid=3&text=hello");
    }

    /**
     * Kept so a test can drive lifecycle steps later, as likeCollectAndComment does with pause and
     * resume.
     */
    private ActivityController<SchoolTrendsMainActivity> feed;

    SchoolTrendsMainActivity open(String sid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolTrendsMainActivity.class).putExtra("id", sid);
        feed = Robolectric.buildActivity(SchoolTrendsMainActivity.class, intent).setup();
        SchoolTrendsMainActivity activity = feed.get();
        // No test reads the screen before both the header bean and the two seeded posts are in.
        MainLooper.idleUntil(() -> activity.homeBean != null && activity.data.size() == 2);
        return activity;
    }

    static View row(SchoolTrendsMainActivity activity, int position) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pListView)).getRefreshableView();
        // setSelection scrolls the target into view, the wait lets layout place it between the
        // first and last visible positions, and the child index is its adapter position minus the
        // first visible one. Example: one header and position 1 give at 2, and with first visible
        // 0, child 2 is returned.
        list.setSelection(list.getHeaderViewsCount() + position);
        int at = list.getHeaderViewsCount() + position;
        MainLooper.idleUntil(() -> list.getFirstVisiblePosition() <= at && at <= list.getLastVisiblePosition());
        return list.getChildAt(at - list.getFirstVisiblePosition());
    }

    /** A student likes and collects a post of the school's feed and comments on it through the detail. */
    @Test
    public void likeCollectAndComment() {
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
        SchoolTrendsMainActivity activity = open("1");
        assertEquals("育才中学", activity.stvName.getText().toString());
        // For this student on school 1 the follow button is hidden.
        assertEquals(View.GONE, activity.bFocus.getVisibility());
        assertEquals("校庆", activity.data.get(1).getText());
        activity.findViewById(R.id.teacher_style_ll).performClick();
        Intent teachers = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", teachers.getStringExtra("id"));
        assertEquals("名师风采", teachers.getStringExtra("title"));
        activity.findViewById(R.id.school_honour_ll).performClick();
        // School honour opens with kind 4.
        assertEquals(4, shadowOf(activity).getNextStartedActivity().getIntExtra("kind", 0));

        // The like and then the star go to the school's post. The server answer is polled until
        // the star shows, and it must then show the like flag as well.
        row(activity, 1).findViewById(R.id.bvUp).performClick();
        row(activity, 1).findViewById(R.id.bvStar).performClick();
        MainLooper.idleUntil(() -> api("album?kind=2&id=1&uid=3").contains("\"star\":1"));
        assertTrue(api("album?kind=2&id=1&uid=3").contains("\"zanflag\":1"));

        // Comment opens the detail, whose reply entry opens the reply composer. An empty reply
        // only toasts label_no_cont.
        row(activity, 1).findViewById(R.id.bvComment).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoardMsgActivityNew.class.getName(), detail.getComponent().getClassName());
        BoardMsgActivityNew msg = Robolectric.buildActivity(BoardMsgActivityNew.class, detail).setup().get();
        msg.findViewById(R.id.pinglun_bottom_tv).performClick();
        Intent reply = shadowOf(msg).getNextStartedActivity();
        ReplayPostActivity post = Robolectric.buildActivity(ReplayPostActivity.class, reply).setup().get();
        shadowOf(post).clickMenuItem(R.id.action_post);
        assertEquals(post.getString(R.string.label_no_cont), ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.etText)).setText("祝贺");
        shadowOf(post).clickMenuItem(R.id.action_post);
        // Once the reply is posted and the composer finishes, the server must count one comment.
        MainLooper.idleUntil(post::isFinishing);
        assertTrue(api("album?kind=2&id=1&uid=3").contains("\"comment_count\":1"));
        // the reply broadcast counts the view the detail made; back on the feed the reload shows the reply
        assertEquals(1, activity.data.get(1).getLiulanNum());
        assertTrue(api("album?kind=2&id=1&uid=3").contains("\"liulanNum\":1"));
        // unliked in the detail: the broadcast moves the row's like back
        ((View) msg.findViewById(R.id.pinglun_bottom_tv).getParent()).findViewById(R.id.zan_ib).performClick();
        MainLooper.idleUntil(() -> activity.data.get(1).getZanflag() == 0);
        // The row is fetched again so its ButtonView is read after the rebinding.
        assertEquals("0", ((ButtonView) row(activity, 1).findViewById(R.id.bvUp)).getText().toString());
        // The controller saved by open() drives this pause and resume, and the comment count is
        // awaited in data before the row's text is checked.
        feed.pause().resume();
        MainLooper.idleUntil(() -> activity.data.get(1).getCommentNum() == 1);
        assertEquals("1", ((ButtonView) row(activity, 1).findViewById(R.id.bvComment)).getText().toString());
    }

    /** The school's account posts to its feed and deletes its own post with a long press. */
    @Test
    public void schoolDeletesItsPost() {
        // school1 is the school's own account, which may delete posts in its feed.
        Sessions.login(RuntimeEnvironment.getApplication(), "school1", "123456");
        SchoolTrendsMainActivity activity = open("1");
        // Index 1 holds the school's seeded post.
        String mid = activity.data.get(1).getMid();
        row(activity, 1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(() -> activity.data.size() == 1);
        // friendcircleinfo must answer err 1005 for the deleted mid.
        assertTrue(api("friendcircleinfo?uid=5&mid=" + mid).contains("\"err\":1005"));
        // a post its author deleted meanwhile: the server's answer shows, the row stays
        api("infodelete?uid=3&mid=" + activity.data.get(0).getMid());
        row(activity, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, activity.data.size());
    }

    /** The school's account posts text and a photo from its feed's menu; the post heads the feed. */
    @Test
    public void schoolPostsToItsFeed() throws IOException {
        Sessions.login(RuntimeEnvironment.getApplication(), "school1", "123456");
        SchoolTrendsMainActivity activity = open("1");
        // The camera item starts the post composer with kind 2.
        shadowOf(activity).clickMenuItem(R.id.action_camera);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("kind", 0));
        SchoolPostActivity post = Robolectric.buildActivity(SchoolPostActivity.class, intent).setup().get();
        ((EditText) post.findViewById(R.id.etText)).setText("  ");
        shadowOf(post).clickMenuItem(R.id.action_post);
        assertEquals(post.getString(R.string.label_need_word), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // A small temp file is handed back as the photo for the first grid cell.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Tapping cell 0 starts the photo source, and receiveResult answers with code 110, index 0
        // and a file URI as path.
        post.photoAdapter.getView(0, null, null).performClick();
        Intent take = shadowOf(post).getNextStartedActivity();
        shadowOf(post).receiveResult(take, 110, new Intent().putExtra("index", 0).putExtra("path", "file://" + photo));
        ((EditText) post.findViewById(R.id.etText)).setText(" 运动会 ");
        shadowOf(post).clickMenuItem(R.id.action_post);
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(post::isFinishing);
        assertEquals("运动会", activity.data.get(0).getText());
        // Three rows: the new post at the head plus the two seeded ones.
        assertEquals(3, activity.data.size());
        // The regex requires the stored text followed by a photo whose uri starts with upload/.
        assertTrue(api("album?kind=2&id=1&uid=5").matches(".*\"text\":\"运动会\",.*\"photos\":\\[\\{\"uri\":\"upload/.*"));
    }

    /** A teacher whose uid equals the school's id is no manager of its feed: no post item, no delete. */
    @Test
    public void teacherDoesNotManageTheSchoolFeed() {
        Sessions.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
        SchoolTrendsMainActivity activity = open("1");
        // An options menu built by hand shows whether the camera item is offered, without going
        // through the action bar.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.id.action_camera));
        // No dialog after a long press means no delete is offered.
        row(activity, 0).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A guest may not like, collect or comment; a guest's follow of the school is kept locally. */
    @Test
    public void guestIsRefusedAndFollowsLocally() {
        SessionManager manager = Sessions.reload(RuntimeEnvironment.getApplication());
        manager.loginAsGuest();
        SchoolTrendsMainActivity activity = open("1");
        String refused = activity.getString(R.string.label_visit_notify);
        // Toasts are reset before each tap, so the refusal read afterwards came from that button.
        for (int id : new int[]{R.id.bvUp, R.id.bvStar, R.id.bvComment}) {
            ShadowToast.reset();
            row(activity, 1).findViewById(id).performClick();
            assertEquals(refused, ShadowToast.getTextOfLatestToast());
        }
        // The comment tap started nothing, so the detail never opened.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The regex matches if a like or comment count of 1 reached the server for uid 0, and it
        // must not match.
        assertFalse(api("album?kind=2&id=1&uid=0").matches(".*\"(zanNumber|comment_count)\":1.*"));

        // The guest's follow goes to the local store, sets result 133 for the caller, and flips
        // the button to the cancel label.
        activity.bFocus.performClick();
        assertTrue(manager.isGuestFocused("1"));
        assertEquals(133, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.action_cancel_focus), activity.bFocus.getText().toString());
    }

    /** A tap on follow before the school's header has arrived changes nothing. */
    @Test
    public void followTappedBeforeTheHeaderArrivesDoesNothing() {
        SessionManager manager = Sessions.reload(RuntimeEnvironment.getApplication());
        manager.loginAsGuest();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolTrendsMainActivity.class).putExtra("id", "1");
        // Only create() runs, so the header has not loaded when follow is tapped.
        ActivityController<SchoolTrendsMainActivity> screen = Robolectric.buildActivity(SchoolTrendsMainActivity.class, intent).create();
        SchoolTrendsMainActivity activity = screen.get();
        activity.bFocus.performClick();
        assertFalse(manager.isGuestFocused("1"));
        // The remaining lifecycle steps run. Once the header arrives the button must still show
        // the add label, so the early tap left no follow.
        screen.start().resume().visible();
        MainLooper.idleUntil(() -> activity.homeBean != null);
        assertEquals(activity.getString(R.string.action_add_focus), activity.bFocus.getText().toString());
    }

    /** Ten posts a page: scrolled to the end, the feed appends the next page. */
    @Test
    public void scrollingLoadsTheNextPage() {
        // With the two setUp posts this makes twelve, and the first page holds ten.
        for (int i = 0; i < 10; i++) api("InfoPublish4Service?uid=5&text=p" + i);
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolTrendsMainActivity.class).putExtra("id", "1");
        SchoolTrendsMainActivity activity = Robolectric.buildActivity(SchoolTrendsMainActivity.class, intent).setup().get();
        MainLooper.idleUntil(() -> activity.data.size() == 10);
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pListView)).getRefreshableView();
        // The list is scrolled to the last adapter position. Once that position is visible, the
        // listener is called directly with SCROLL_STATE_IDLE, as a scroll that comes to rest would
        // call it.
        list.setSelection(list.getAdapter().getCount() - 1);
        MainLooper.idleUntil(() -> list.getLastVisiblePosition() == list.getAdapter().getCount() - 1);
        activity.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        MainLooper.idleUntil(() -> activity.data.size() == 12);
        // The school's seeded post is the oldest, so it comes last, at index 11 on the second
        // page.
        assertEquals("校庆", activity.data.get(11).getText());
    }
}
