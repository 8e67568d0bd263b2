/*
 * Runs BoardActivity against TestServer seeded with eleven kind 2 posts by uid 3. The school board
 * is checked for paging, row actions and switching boards; the friend board for header edits; and
 * the guest view for hidden header, menu and actions. Most checks read `board.data` after a wait
 * and then query the server again. `row` lays the list out and maps adapter positions to child
 * views; it is called again after each change so the test reads the latest bound row.
 */
package com.lornevel.hs.activity.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.sys.TakePhotoActivity;
import com.lornevel.hs.activity.user.EditActivity;
import com.lornevel.hs.greendao.GuestFocus;
import com.lornevel.hs.net.SessionManager;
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

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BoardActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
        // Eleven posts fill one page of 10 and leave one for page two.
        for (int i = 1; i <= 11; i++) TestServer.api("infopublish?uid=3&kind=2&text=post" + i);
        Sessions.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
    }

    private static View row(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    @Test
    public void schoolBoardPagesLikeCommentCollectAndDeleteAReply() {
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class,
                new Intent().putExtra("kind", 2)).setup().get();
        ListView list = ((PullToRefreshListView) board.findViewById(R.id.pListView)).getRefreshableView();
        MainLooper.idleUntil(() -> board.data.size() == 10);
        // Scroll callbacks are called directly: the visible window reports reaching the adapter's
        // last row, and the idle state then loads the next page. The 11th post is appended, while
        // index 0 stays "post11", the newest.
        board.onScroll(list, 5, 7, list.getAdapter().getCount());
        board.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        MainLooper.idleUntil(() -> board.data.size() == 11);
        assertEquals("post11", board.data.get(0).getText());

        // `llUp` raises `support_count` to 1, and the row's `tvUpCount` shows it.
        row(list, 0).findViewById(R.id.llUp).performClick();
        MainLooper.idleUntil(() -> board.data.get(0).getSupport_count() == 1);
        assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.tvUpCount)).getText().toString());

        // `llComment` opens `wordView`, and `bSend` posts its text, raising `comment_count` to 1.
        row(list, 0).findViewById(R.id.llComment).performClick();
        ((EditText) board.wordView.findViewById(R.id.etText)).setText("well done");
        board.wordView.findViewById(R.id.bSend).performClick();
        MainLooper.idleUntil(() -> board.data.get(0).getComment_count() == 1);

        // `llStar` sets `star` to 1 and shows the `label_collected` text.
        row(list, 0).findViewById(R.id.llStar).performClick();
        MainLooper.idleUntil(() -> board.data.get(0).getStar() == 1);
        assertEquals(board.getString(R.string.label_collected),
                ((TextView) row(list, 0).findViewById(R.id.tvStar)).getText().toString());

        String mid = board.data.get(0).getMid();
        String detail = TestServer.api("friendcircleinfo?uid=1&mid=" + mid);
        assertTrue(detail, detail.contains("\"comment_count\":1") && detail.contains("\"star\":1"));

        // Of the row's two answers, the test taps the one whose kind is 1. Confirming the delete
        // leaves one answer and brings `comment_count` to 0, both locally and on the server.
        ListView replies = row(list, 0).findViewById(R.id.nListView);
        row(replies, board.data.get(0).getAnswers().get(0).getKind() == 1 ? 0 : 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(() -> board.data.get(0).getComment_count() == 0);
        assertEquals(1, board.data.get(0).getAnswers().size());
        assertTrue(TestServer.api("friendcircleinfo?uid=1&mid=" + mid).contains("\"comment_count\":0"));

        // `action_change` switches to the friend board, which holds no posts here, and changes the
        // title to `label_board_friend`.
        shadowOf(board).clickMenuItem(R.id.action_change);
        MainLooper.idleUntil(() -> board.data.isEmpty());
        assertEquals(board.getString(R.string.label_board_friend), ((TextView) board.getActionBar().getCustomView().findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void friendBoardHeaderEditsNicknameSignAndCover() throws Exception {
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class,
                new Intent().putExtra("kind", 1)).setup().get();
        // On the friend board the header appears once `coverBean` has loaded, and it shows uid 1's
        // nickname.
        MainLooper.idleUntil(() -> board.coverBean != null);
        assertEquals("王老师", board.stvName.getText().toString());

        String[][] edits = {{"new name", "nickname"}, {"new sign", "message"}};
        View[] fields = {board.stvName, board.tvSign};
        // Each pass taps a header field, edits it in EditActivity, saves, and hands the result
        // back with code 118. The server's friend entry for uid 1 must then hold the new value
        // under "nickname" or "message".
        for (int i = 0; i < 2; i++) {
            fields[i].performClick();
            Intent edit = shadowOf(board).getNextStartedActivity();
            EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
            ((EditText) editor.findViewById(R.id.etValue)).setText(edits[i][0]);
            editor.findViewById(R.id.bSave).performClick();
            MainLooper.idleUntil(editor::isFinishing);
            shadowOf(board).receiveResult(edit, 118, shadowOf(editor).getResultIntent());
            assertTrue(TestServer.api("friendlistr?xx_dm=1").contains("\"" + edits[i][1] + "\":\"" + edits[i][0]));
        }
        // The edited nickname reaches the stored session, and the new sign reaches `tvSign`.
        assertEquals("new name", Sessions.reload(board).getSession().getNickname());
        assertEquals("new sign", board.tvSign.getText().toString());

        board.ivCover.performClick();
        Intent take = shadowOf(board).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), take.getComponent().getClassName());
        File photo = File.createTempFile("cover", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(board).receiveResult(take, 110, new Intent().putExtra("path", "file://" + photo));
        MainLooper.idleUntil(() -> board.getString(R.string.label_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestServer.api("homepagehead?id=1").contains("\"cover\":\"upload/"));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class,
                new Intent().putExtra("kind", 2)).setup().get();
        ListView list = ((PullToRefreshListView) board.findViewById(R.id.pListView)).getRefreshableView();
        MainLooper.idleUntil(() -> board.data.size() == 10);
        row(list, 0).findViewById(R.id.llComment).performClick();
        // With the text field left empty, `bSend` only shows `label_no_cont`, and the server's
        // `comment_count` stays 0.
        board.wordView.findViewById(R.id.bSend).performClick();
        assertEquals(board.getString(R.string.label_no_cont), ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.api("friendcircleinfo?uid=1&mid=" + board.data.get(0).getMid()).contains("\"comment_count\":0"));
    }

    @Test
    public void aGuestSeesTheFollowedSchoolsBoardWithoutHeaderMenuOrActions() {
        // The guest follows school 1 in the local store before the board is built, so the board,
        // opened without a kind extra, loads that school's 10 posts.
        SessionManager manager = Sessions.reload(RuntimeEnvironment.getApplication());
        manager.loginAsGuest();
        GuestFocus school = new GuestFocus();
        school.setSid("1");
        manager.addGuestFocus(school);
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class, new Intent()).setup().get();
        ListView list = ((PullToRefreshListView) board.findViewById(R.id.pListView)).getRefreshableView();
        MainLooper.idleUntil(() -> board.data.size() == 10);
        // The guest sees no header views and no options, and `llUp` is GONE on rows.
        assertEquals(0, list.getHeaderViewsCount());
        Menu menu = new RoboMenu(board);
        board.onCreateOptionsMenu(menu);
        assertEquals(0, menu.size());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.llUp).getVisibility());
    }
}
