/*
 * Exercises the video detail screen against a reset test server, signed in as "13800000001" unless
 * a test switches user. It covers showing details, handing the video to a player app, toggling a
 * like, adding and deleting a comment, and opening a school commenter's campus home. It also
 * covers the uploader deleting the video, plus refusals for other users, blank comments and a
 * missing player. open() builds the screen the way other screens launch it and waits for its
 * detail bean. Opening a second screen therefore re-reads what the server holds.
 */
package com.lornevel.hs.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.home.CampusHomeActivity;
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
public class VideoInfoTest {

    @Before
    public void setUp() {
        TestServer.reset();
        Sessions.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
    }

    /** The video as the course and list screens open it, once its details came. */
    private static VideoInfoActivity open(String vid) {
        // Id and title are the two extras the course and list screens pass.
        Intent intent = new Intent().putExtra("id", vid).putExtra("title", "视频详情");
        VideoInfoActivity v = Robolectric.buildActivity(VideoInfoActivity.class, intent).setup().get();
        // The detail bean arrives asynchronously. The fields asserted right after open() are only
        // filled once it is set.
        MainLooper.idleUntil(() -> v.videoDetailBean != null);
        return v;
    }

    private static String text(VideoInfoActivity v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void comment(VideoInfoActivity v, String words) {
        // The comment row reveals the input. The text is set before send so that the send reads
        // it.
        v.findViewById(R.id.llComment).performClick();
        ((EditText) v.findViewById(R.id.etText)).setText(words);
        v.findViewById(R.id.bSend).performClick();
    }

    @Test
    public void detailsPlayLikeCommentAndDeleteTheComment() throws Exception {
        // A player app is installed.
        ComponentName player = new ComponentName("player", "player.Play");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataType("video/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(player, filter);

        VideoInfoActivity v = open("50");
        assertEquals("古诗词鉴赏", v.tvTitle.getText().toString());
        assertEquals("王老师", v.tvCreator.getText().toString());
        assertEquals("13次播放", v.tvCount.getText().toString());
        assertEquals("免费", v.tvCost.getText().toString());
        assertEquals("讲解十首唐诗。", v.tvIntro.getText().toString());

        v.ivPlay.performClick();
        // The play intent is started after the main looper runs, not directly in the click, so the
        // test waits for it.
        MainLooper.idleUntil(() -> shadowOf(v).peekNextStartedActivity() != null);
        Intent play = shadowOf(v).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The address points at the local test server with the video id as the file name.
        assertEquals("http://127.0.0.1:8086/hs/video/50.mp4", play.getDataString());

        v.llUp.performClick();
        // The first click likes (label and count 1). The second click undoes it, back to 0.
        MainLooper.idleUntil(() -> "已赞".equals(v.tvUp.getText().toString()));
        assertEquals("1", v.tvUpCount.getText().toString());
        v.llUp.performClick();
        MainLooper.idleUntil(() -> "赞".equals(v.tvUp.getText().toString()));
        assertEquals("0", v.tvUpCount.getText().toString());

        comment(v, "讲得好");
        MainLooper.idleUntil(() -> v.data.size() == 1);
        assertEquals("1", v.tvCommentCount.getText().toString());
        // A separately opened screen sees the comment, so it was stored on the server.
        assertEquals("讲得好", open("50").data.get(0).getText());

        ListView rows = v.findViewById(R.id.listView);
        // The first comment row is child 1 of the list, so waiting for more than one child waits
        // for that row.
        MainLooper.idleUntil(() -> rows.getChildCount() > 1);
        // Clicking one's own comment asks for delete confirmation.
        rows.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(() -> v.data.isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", v.tvCommentCount.getText().toString());
        assertTrue(open("50").data.isEmpty());
    }

    @Test
    public void schoolCommentNameOpensThatSchoolsCampusHome() {
        // Comments as the school account, so the next user sees a commenter linked to a school.
        Sessions.login(RuntimeEnvironment.getApplication(), "school1", "123456");
        VideoInfoActivity school = open("50");
        comment(school, "欢迎报考");
        MainLooper.idleUntil(() -> school.data.size() == 1);

        Sessions.login(RuntimeEnvironment.getApplication(), "13800000006", "123456");
        VideoInfoActivity other = open("50");
        ListView rows = other.findViewById(R.id.listView);
        MainLooper.idleUntil(() -> rows.getChildCount() > 1);
        // Tapping the school commenter's name opens the campus home with the school's id "1".
        rows.getChildAt(1).findViewById(R.id.tvName).performClick();
        Intent campus = shadowOf(other).getNextStartedActivity();
        assertEquals(CampusHomeActivity.class.getName(), campus.getComponent().getClassName());
        assertEquals("1", campus.getStringExtra("id"));
    }

    @Test
    public void uploaderDeletesTheVideo() {
        VideoInfoActivity v = open("50");
        // The delete action is added only after details load, so the wait is on the decor view
        // containing it.
        MainLooper.idleUntil(() -> v.getWindow().getDecorView().findViewById(R.id.action_delete) != null);
        shadowOf(v).clickMenuItem(R.id.action_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        // A successful delete finishes the screen.
        MainLooper.idleUntil(v::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // The server no longer has it: opening it shows the server's error.
        Robolectric.buildActivity(VideoInfoActivity.class, v.getIntent()).setup();
        MainLooper.idleUntil(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void othersCannotDeleteAndEmptyCommentOrNoPlayerOnlyTell() {
        VideoInfoActivity mine = open("50");
        comment(mine, "讲得好");
        MainLooper.idleUntil(() -> mine.data.size() == 1);
        // A whitespace-only comment is refused with a toast.
        comment(mine, "  ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        mine.ivPlay.performClick();
        // No player is registered in this test, so play only shows a toast and starts nothing.
        MainLooper.idleUntil(() -> "没有可以播放视频的应用".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(mine).getNextStartedActivity());

        Sessions.login(RuntimeEnvironment.getApplication(), "13800000002", "123456");
        VideoInfoActivity other = open("50");
        // A different user gets no delete action for the video.
        assertNull(other.getWindow().getDecorView().findViewById(R.id.action_delete));
        ListView rows = other.findViewById(R.id.listView);
        MainLooper.idleUntil(() -> rows.getChildCount() > 1);
        // Counting shown dialogs before and after proves the click on someone else's comment opens
        // none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        rows.getChildAt(1).performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
