/*
 * Robolectric tests for the three message detail screens: BoardMsgActivity opened from an album
 * row, BoardMsgActivityNew from the home comment action, and UserHomeMsgActivity from a home row.
 * setUp publishes one post by user 3 and keeps its mid. The tests then like, collect, comment on
 * and delete through the UI and finally check the server's counts. The last test covers a failed
 * like after the post is removed on the server, and guest clicks that only produce the login
 * notice.
 */
package com.lornevel.hs.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.album.UserAlbumActivity;
import com.lornevel.hs.activity.home.UserHomeActivity;
import com.lornevel.hs.activity.school.ReplayPostActivity;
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

@RunWith(RobolectricTestRunner.class)
public class MsgDetailTest {

    private String mid;

    @Before
    public void setUp() {
        TestServer.reset();
        // The capture group accepts digits only, so the kept mid is the numeric id from the
        // publish response.
        mid = TestServer.api("infopublish?uid=3&kind=0&text=hello").replaceAll(".*\"mid\":\"(\\d+)\".*", "$1");
    }

    /**
     * Measures and lays out a tall list so every row exists as a child. getChildAt counts only
     * attached children, and those include headers, so the adapter position is shifted by the
     * header count and the first visible position.
     */
    private static View row(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    private static String text(android.app.Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds a standalone RoboMenu and lets the activity fill it, so tests can check which items
     * the screen offers to the current user.
     */
    private static Menu menu(android.app.Activity a) {
        Menu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void albumMessageLikeCollectCommentAndDeleteTheComment() {
        Sessions.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
        UserAlbumActivity album = Robolectric.buildActivity(UserAlbumActivity.class,
                new Intent().putExtra("id", "3")).setup().get();
        ListView list = ((PullToRefreshListView) album.findViewById(R.id.pListView)).getRefreshableView();
        // Waits until the album adapter reports three rows; row 0 then opens the seeded post.
        MainLooper.idleUntil(() -> list.getAdapter().getCount() == 3);
        row(list, 0).performClick();
        BoardMsgActivity detail = Robolectric.buildActivity(BoardMsgActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();
        MainLooper.idleUntil(() -> detail.msgBean != null);
        assertEquals("hello", text(detail, R.id.tvContent));
        // The viewer is not the author, so the screen offers no delete item.
        assertNull(menu(detail).findItem(R.id.action_delete));
        // Tapping the author's logo starts that author's home with id "3".
        detail.findViewById(R.id.civLogo).performClick();
        assertEquals("3", shadowOf(detail).getNextStartedActivity().getStringExtra("id"));

        detail.findViewById(R.id.llUp).performClick();
        MainLooper.idleUntil(() -> text(detail, R.id.tvUpCount).equals("1"));
        assertEquals(detail.getString(R.string.label_praised), text(detail, R.id.tvUp));
        detail.findViewById(R.id.llStar).performClick();
        // Both like and collect change their labels only after the server answers, so each one is
        // awaited.
        MainLooper.idleUntil(() -> text(detail, R.id.tvStar).equals(detail.getString(R.string.label_collected)));

        detail.findViewById(R.id.llComment).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etText)).setText("nice");
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(() -> text(detail, R.id.tvCommentCount).equals("1"));
        ListView answers = detail.findViewById(R.id.listView);
        // The comment's row position depends on the first item's kind (kind 1 puts it at row 0,
        // otherwise row 1). Clicking one's own comment opens a delete confirmation.
        row(answers, detail.data.get(0).getKind() == 1 ? 0 : 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(() -> text(detail, R.id.tvCommentCount).equals("0"));
        String server = TestServer.api("friendcircleinfo?uid=1&mid=" + mid);
        // After the comment is deleted, the like and the collect remain on the server while the
        // comment count returns to 0.
        assertTrue(server, server.contains("\"comment_count\":0,") && server.contains("\"star\":1,")
                && server.contains("\"support_count\":1,"));
    }

    @Test
    public void homeMessageTabsLikeCollectCommentAndDeleteTheComment() {
        Sessions.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class,
                new Intent().putExtra("id", "3")).setup().get();
        MainLooper.idleUntil(() -> home.data.size() == 1);
        // Calls the home's comment handler for row 0 directly; a null view is enough for it to
        // start BoardMsgActivityNew.
        home.onCommentAction(null, 0);
        BoardMsgActivityNew detail = Robolectric.buildActivity(BoardMsgActivityNew.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        MainLooper.idleUntil(() -> detail.msgBean != null);
        assertNull(menu(detail).findItem(R.id.action_delete));

        detail.isZan.performClick();
        MainLooper.idleUntil(() -> text(detail, R.id.zan_tv_count).equals("1"));
        // zan_rl switches the list to likers, which now holds one entry; pinglun_rl switches it
        // back to comments.
        detail.findViewById(R.id.zan_rl).performClick();
        assertEquals(1, detail.adapter.getCount());
        detail.isShoucang.performClick();
        detail.findViewById(R.id.pinglun_rl).performClick();

        detail.findViewById(R.id.pinglun_bottom_tv).performClick();
        // The reply screen is built from the detail's intent. No result is returned to the detail,
        // so the comment count there is expected to refresh by itself.
        ReplayPostActivity reply = Robolectric.buildActivity(ReplayPostActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) reply.findViewById(R.id.etText)).setText("nice");
        shadowOf(reply).clickMenuItem(R.id.action_post);
        MainLooper.idleUntil(() -> text(detail, R.id.pinglun_tv_num).equals("1"));
        assertEquals(1, detail.adapter.getCount());

        // The only comment sits at row 0; clicking it and confirming deletes it, and the adapter
        // empties.
        row(detail.findViewById(R.id.listView), 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(() -> detail.adapter.getCount() == 0);
        assertEquals("0", text(detail, R.id.pinglun_tv_num));
        String server = TestServer.api("friendcircleinfo?uid=1&mid=" + mid);
        assertTrue(server, server.contains("\"comment_count\":0,") && server.contains("\"star\":1,")
                && server.contains("\"support_count\":1,"));
    }

    @Test
    public void ownerLikesCommentsAndDeletesTheWholeHomeMessage() {
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, new Intent()).setup().get();
        MainLooper.idleUntil(() -> home.data.size() == 1);
        // A plain item click on one's own home row opens UserHomeMsgActivity for that post.
        home.onItemClick(null, 0);
        UserHomeMsgActivity detail = Robolectric.buildActivity(UserHomeMsgActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        MainLooper.idleUntil(() -> detail.msgBean != null);
        detail.isZan.performClick();
        MainLooper.idleUntil(() -> text(detail, R.id.zan_tv_count).equals("1"));
        // The lookup is scoped to ll_bottom so the view clicked is the one inside the bottom bar.
        detail.findViewById(R.id.ll_bottom).findViewById(R.id.pinglun_bottom_tv).performClick();
        ReplayPostActivity reply = Robolectric.buildActivity(ReplayPostActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) reply.findViewById(R.id.etText)).setText("thanks");
        shadowOf(reply).clickMenuItem(R.id.action_post);
        MainLooper.idleUntil(() -> text(detail, R.id.pinglun_tv_num).equals("1"));

        // As the author, the owner gets the delete item, which removes the whole message after
        // confirmation and finishes the screen.
        assertTrue(menu(detail).findItem(R.id.action_delete) != null);
        shadowOf(detail).clickMenuItem(R.id.action_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(detail::isFinishing);
        // Once the message is deleted, the server's info query returns the error code the test
        // expects.
        assertTrue(TestServer.api("friendcircleinfo?uid=3&mid=" + mid).contains("\"err\":1005"));
    }

    @Test
    public void serverRefusalsAreShownAndGuestsAreToldToLogIn() {
        Sessions.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
        BoardMsgActivity detail = Robolectric.buildActivity(BoardMsgActivity.class,
                new Intent().putExtra("id", mid)).setup().get();
        MainLooper.idleUntil(() -> detail.msgBean != null);
        // Deleting the post after the detail has loaded makes the next like fail on the server.
        TestServer.api("infodelete?uid=3&mid=" + mid);
        detail.findViewById(R.id.llUp).performClick();
        MainLooper.idleUntil(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the like button is left clickable.
        assertTrue(detail.findViewById(R.id.llUp).isClickable());

        // Reloads the session from the detail's context and switches to guest mode before opening
        // the next screen.
        Sessions.reload(detail).loginAsGuest();
        BoardMsgActivityNew guest = Robolectric.buildActivity(BoardMsgActivityNew.class,
                new Intent().putExtra("id", mid)).setup().get();
        for (View button : new View[]{guest.isZan, guest.isShoucang,
                guest.findViewById(R.id.ll_bottom).findViewById(R.id.pinglun_bottom_tv)}) {
            // Clears toasts on each pass so every assert reads the toast from that button alone.
            ShadowToast.reset();
            button.performClick();
            assertEquals(guest.getString(R.string.label_visit_notify), ShadowToast.getTextOfLatestToast());
        }
        // No guest click started any screen, including the reply screen behind the comment button.
        assertNull(shadowOf(guest).getNextStartedActivity());
    }
}
