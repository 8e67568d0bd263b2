/*
 * Drives AiGroupActivity against the local test server. Helpers create posts and query the server
 * over HTTP, open the feed, and wait on the main looper until the cover header and the expected
 * number of rows arrive. Each test then taps rows, tabs, the header or the reply badge and checks
 * both the screen and what the server stored. setUp resets server data and the request queue and
 * logs in the teacher account before each test.
 */
package com.lornevel.hs.activity.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.msg.BoardMsgActivityNew;
import com.lornevel.hs.activity.user.EditActivity;
import com.lornevel.hs.net.Sessions;
import com.lornevel.hs.view.ButtonView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URL;

import cn.jpush.android.api.JPushInterface;

/** The circle feed as NewMainActivity opens it, for teacher 13800000001 (uid 1). */
@RunWith(RobolectricTestRunner.class)
public class AiGroupActivityTest {

    /** Calls a service of the stand-in server (GET; it reads the query as the form). */
    static String api(String query) {
        // Wrapping IOException as unchecked lets this run inside the BooleanSupplier lambdas given
        // to MainLooper.idleUntil, which cannot throw checked exceptions.
        try (InputStream in = new URL("http://127.0.0.1:8086/hs/api/" + query).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String post(String uid, String text) {
        // The text goes into the query as given, so the tests use single plain words.
        return api("FriendShareResData?kind=0&groups=TYPE_CONST:ALL_XAQ&uid=" + uid + "&text=" + text);
    }

    static String photo() throws IOException {
        File f = File.createTempFile("photo", ".png");
        try (OutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + f;
    }

    static String text(View view, int id) {
        View v = view.findViewById(id);
        // Like, collect and comment counts sit in ButtonViews, while other fields are plain
        // TextViews; both are read as strings.
        return String.valueOf(v instanceof ButtonView ? ((ButtonView) v).getText() : ((TextView) v).getText());
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
    }

    /** Lets the second page-1 answer (onCreate and onResume both load) land too. */
    static void settle() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AiGroupActivity open(int rows) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiGroupActivity.class).putExtra("kind", 1);
        AiGroupActivity a = Robolectric.buildActivity(AiGroupActivity.class, intent).setup().get();
        // Both the cover header and the row count must arrive; rows is how many posts the default
        // tab should list.
        MainLooper.idleUntil(() -> a.coverBean != null && a.data.size() == rows);
        settle();
        return a;
    }

    static View row(AiGroupActivity a, int i) {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.pListView)).getRefreshableView();
        // Header rows come first in the list, so post i sits after them. getChildAt only reaches
        // rows currently laid out.
        return list.getChildAt(i + list.getHeaderViewsCount());
    }

    @Before
    public void setUp() {
        TestServer.reset();
        Sessions.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
    }

    @Test
    public void feedTakesLikesStarsCommentsAndDeletesOwnPost() throws Exception {
        // The two posts get ids 1001 and 1002, and the newer post comes first, so "hello" is row 1
        // and "mine" is row 0.
        post("2", "hello");
        post("1", "mine");
        AiGroupActivity a = open(2);
        View hello = row(a, 1);
        assertEquals("李强", text(hello, R.id.tvName));
        assertEquals("hello", text(hello, R.id.tvContent));

        hello.findViewById(R.id.bvUp).performClick();
        hello.findViewById(R.id.bvStar).performClick();
        // The count changes at once on screen, and the wait then confirms the server recorded both
        // the like and the star.
        assertEquals("1", text(hello, R.id.bvUp));
        MainLooper.idleUntil(() -> api("friendcircleinfo?mid=1001&uid=1").contains("\"zanflag\":1,\"star\":1"));
        // A second tap on like undoes it, in the UI and on the server.
        hello.findViewById(R.id.bvUp).performClick();
        assertEquals("0", text(hello, R.id.bvUp));
        MainLooper.idleUntil(() -> api("friendcircleinfo?mid=1001&uid=1").contains("\"zanflag\":0"));

        // The comment button and a tap on the row both pass the post id and its author's uid.
        hello.findViewById(R.id.bvComment).performClick();
        Intent comment = shadowOf(a).getNextStartedActivity();
        assertEquals(BoardMsgActivityNew.class.getName(), comment.getComponent().getClassName());
        assertEquals("1001", comment.getStringExtra("id"));
        assertEquals("2", comment.getStringExtra("uid"));
        hello.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(AiGroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("id"));
        assertEquals("2", detail.getStringExtra("uid"));

        // Only the author is offered the deletion.
        hello.performLongClick();
        // A long press on someone else's post opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // A long press on your own post offers deletion; after confirming, the feed drops to one
        // row and the server reports the post missing.
        row(a, 0).performLongClick();
        confirm();
        MainLooper.idleUntil(() -> a.data.size() == 1);
        assertEquals("hello", a.data.get(0).getText());
        assertTrue(api("friendcircleinfo?mid=1002&uid=1").contains("\"err\":1005"));
    }

    @Test
    public void tabsFetchTheirKinds() throws Exception {
        // Four posts from four uids, of which the default tab lists three.
        post("2", "hello");
        post("1", "mine");
        post("5", "notice");
        post("6", "far");
        AiGroupActivity a = open(3);
        // Tapping the title opens a popup of tabs; each tab reloads data and retitles the screen.
        a.titleLl.performClick();
        a.pop.getContentView().findViewById(R.id.dongtai_rl).performClick();
        MainLooper.idleUntil(() -> a.data.size() == 1);
        // The school-news tab lists only the post by uid 5.
        assertEquals("notice", a.data.get(0).getText());
        assertEquals(a.getString(R.string.school_dongtai), a.tvTitle.getText().toString());
        a.pop.getContentView().findViewById(R.id.haoyou_rl).performClick();
        // The friends tab lists only the user's own post.
        MainLooper.idleUntil(() -> a.data.size() == 1 && "mine".equals(a.data.get(0).getText()));
        assertEquals(a.getString(R.string.title_activity_user_friend), a.tvTitle.getText().toString());
        a.pop.getContentView().findViewById(R.id.xiaoyou_rl).performClick();
        // Both remaining tabs list three posts again.
        MainLooper.idleUntil(() -> a.data.size() == 3);
        a.pop.getContentView().findViewById(R.id.ai_rl).performClick();
        MainLooper.idleUntil(() -> a.data.size() == 3);
        assertEquals(a.getString(R.string.title_activity_board), a.tvTitle.getText().toString());
    }

    @Test
    public void headerChangesCoverLogoAndNickname() throws Exception {
        // With no posts the feed has no rows, but the header still shows the nickname from the
        // server.
        AiGroupActivity a = open(0);
        assertEquals("教书育人", a.stvName.getText().toString());
        a.ivCover.performClick();
        Intent cover = shadowOf(a).getNextStartedActivity();
        assertEquals("cover", cover.getStringExtra("type"));
        // Result code 110 with a "path" extra returns the picked image; the cover and then the
        // logo are uploaded, and the server stores both under upload/.
        shadowOf(a).receiveResult(cover, 110, new Intent().putExtra("path", photo()));
        a.ivLogo.performClick();
        Intent logo = shadowOf(a).getNextStartedActivity();
        assertEquals("head", logo.getStringExtra("type"));
        shadowOf(a).receiveResult(logo, 110, new Intent().putExtra("path", photo()));
        MainLooper.idleUntil(() -> api("homepagehead?uid=1&id=1").matches(".*\"logo\":\"upload/.*\"cover\":\"upload/.*"));
        // Only local files are uploaded.
        shadowOf(a).receiveResult(cover, 110, new Intent().putExtra("path", "http://127.0.0.1/x.png"));
        assertEquals(a.getString(R.string.label_no_image), ShadowToast.getTextOfLatestToast());

        // Tapping the name opens EditActivity. Its result is handed back to the feed by hand, and
        // then both the session and the server's header carry the new nickname.
        a.stvName.performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        EditActivity e = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        ((EditText) e.findViewById(R.id.etValue)).setText("芳芳");
        e.findViewById(R.id.bSave).performClick();
        MainLooper.idleUntil(e::isFinishing);
        shadowOf(a).receiveResult(edit, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        assertEquals("芳芳", Sessions.reload(a).getSession().getNickname());
        assertTrue(api("homepagehead?uid=1&id=1").contains("\"name\":\"芳芳\""));
    }

    @Test
    public void replyBadgeFollowsPushesAndOpensReplies() throws Exception {
        AiGroupActivity a = open(0);
        // A JPush message with schoolNum 3 shows the badge as "3" plus the suffix text.
        a.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"schoolNum\":\"3\"}"));
        MainLooper.idleUntil(() -> a.numRl.getVisibility() == View.VISIBLE);
        assertEquals("3" + a.getString(R.string.ai_reply_num_s), a.newMessageBt.getText().toString());
        // A count of 0 hides the badge again.
        a.sendBroadcast(new Intent("com.lornevel.hs.ai.grout.new_message").putExtra("messageCount", "0"));
        MainLooper.idleUntil(() -> a.numRl.getVisibility() == View.GONE);

        a.sendBroadcast(new Intent("com.lornevel.hs.ai.grout.new_message").putExtra("messageCount", "1"));
        MainLooper.idleUntil(() -> a.numRl.getVisibility() == View.VISIBLE);
        // Tapping the badge hides it and opens the replies screen.
        a.newMessageBt.performClick();
        assertEquals(View.GONE, a.numRl.getVisibility());
        assertEquals(ReplyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void likeOfAPostDeletedMeanwhileShowsTheServersError() throws Exception {
        post("2", "hello");
        AiGroupActivity a = open(1);
        // The post is deleted on the server after the feed loaded, so the like refers to a missing
        // post and the server's error text appears as a toast.
        api("infodelete?uid=2&mid=1001");
        row(a, 0).findViewById(R.id.bvUp).performClick();
        MainLooper.idleUntil(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nextPageLoadsAtTheBottomAndComingBackReloads() throws Exception {
        // Twelve posts fill a first page of 10 rows.
        for (int i = 1; i <= 12; i++) post("2", "p" + i);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiGroupActivity.class).putExtra("kind", 1);
        ActivityController<AiGroupActivity> c = Robolectric.buildActivity(AiGroupActivity.class, intent).setup();
        AiGroupActivity a = c.get();
        MainLooper.idleUntil(() -> a.data.size() == 10);
        settle();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.pListView)).getRefreshableView();
        // Reports a scroll where first visible (5) plus visible count equals the total, meaning
        // the last row is on screen. The idle state then loads page 2 with the remaining 2 posts,
        // and p1, the oldest, lands at index 11.
        a.onScroll(list, 5, list.getAdapter().getCount() - 5, list.getAdapter().getCount());
        a.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        MainLooper.idleUntil(() -> a.data.size() == 12);
        assertEquals("p1", a.data.get(11).getText());
        // Pausing and resuming the activity reloads page 1, so the feed falls back to 10 rows.
        c.pause().stop().restart().start().resume();
        MainLooper.idleUntil(() -> a.data.size() == 10);
        // Waits out any later page-1 answer so the count of 10 is final.
        settle();
        assertEquals(10, a.data.size());
    }
}
