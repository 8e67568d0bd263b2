/*
 * Robolectric tests for BoardPostActivity, the screen that composes a board post. setUp makes
 * users 2 and 1 friends and logs in, so the remind picker later offers exactly one friend. The
 * first test opens the poster from a kind-1 board, then adds a photo, an audience and a reminder,
 * each time building the child screen from the started intent and returning its result with
 * receiveResult; it then posts and checks the board and the server. The second test shows that a
 * kind-2 board hides the audience row and refuses to post empty text.
 */
package com.lornevel.hs.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.ai.AiCustomerActivity;
import com.lornevel.hs.activity.board.BoardActivity;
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

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BoardPostActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
        // User 2 asks user 1, and user 1 confirms with action=1, so the two are friends before any
        // screen loads.
        TestServer.api("friendadd?uid=2&fuid=1&msg=hi");
        TestServer.api("friendconfirm?uid=1&fuid=2&action=1");
        Sessions.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
    }

    @Test
    public void postWithPhotoAudienceAndRemindShowsOnTheBoard() throws Exception {
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class,
                new Intent().putExtra("kind", 1)).setup().get();
        // The camera menu item on the board starts BoardPostActivity; the poster is built from
        // that very intent so it gets the board's extras.
        shadowOf(board).clickMenuItem(R.id.action_camera);
        BoardPostActivity post = Robolectric.buildActivity(BoardPostActivity.class,
                shadowOf(board).getNextStartedActivity()).setup().get();
        // The padding is deliberate: the post later reaches the board as "sports day", so the text
        // is expected to be trimmed.
        post.etText.setText("  sports day  ");

        // Position 0 of the photo grid starts the picture intent, whose result is fed back with
        // index 0 and a file: path.
        post.onItemClick(null, 0);
        Intent take = shadowOf(post).getNextStartedActivity();
        File photo = File.createTempFile("post", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(post).receiveResult(take, 110, new Intent().putExtra("index", 0).putExtra("path", "file://" + photo));
        // One photo gives two entries in localPhotos, while the posted message carries a single
        // photo, so only one entry is uploaded as a photo.
        assertEquals(2, post.localPhotos.size());

        post.tvKind.performClick();
        Intent pick = shadowOf(post).getNextStartedActivity();
        AiCustomerActivity audience = Robolectric.buildActivity(AiCustomerActivity.class, pick).setup().get();
        ExpandableListView groups = audience.findViewById(R.id.elist);
        // Waits until the audience groups are loaded; all four must be present before the third
        // can be tapped.
        MainLooper.idleUntil(() -> groups.getExpandableListAdapter().getGroupCount() == 4);
        groups.measure(0, 0);
        // An ExpandableListView has no child views until it is measured and laid out, so
        // getChildAt would return null without these two calls.
        groups.layout(0, 0, 480, 2000);
        groups.getChildAt(2).findViewById(R.id.ivType).performClick();
        shadowOf(audience).clickMenuItem(R.id.action_confirm);
        shadowOf(post).receiveResult(pick, 145, shadowOf(audience).getResultIntent());
        // Choosing the third group's icon and confirming yields the "some friends" label on the
        // poster.
        assertEquals(post.getString(R.string.label_some_friend), post.tvKind.getText().toString());

        post.llRemind.performClick();
        Intent remind = shadowOf(post).getNextStartedActivity();
        UserSelectActivity friends = Robolectric.buildActivity(UserSelectActivity.class, remind).setup().get();
        // The picker lists one friend, the one made in setUp; tapping child 0 of group 0 selects
        // that friend.
        MainLooper.idleUntil(() -> friends.data != null && friends.data.size() == 1);
        friends.onChildClick(null, 0, 0);
        shadowOf(friends).clickMenuItem(R.id.action_confirm);
        shadowOf(post).receiveResult(remind, 123, shadowOf(friends).getResultIntent());
        // The remind button shows the selected count followed by the people label, here "1 ".
        assertEquals("1 " + post.getString(R.string.label_people), post.bRemind.getText().toString());

        shadowOf(post).clickMenuItem(R.id.action_post);
        // The post menu item asks for confirmation first; only bConfirm sends the post.
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(post::isFinishing);
        // Besides the poster finishing, the board screen is expected to reload by itself and show
        // the new post.
        MainLooper.idleUntil(() -> board.data.size() == 1);
        assertEquals("sports day", board.data.get(0).getText());
        assertEquals(1, board.data.get(0).getPhotos().size());
        // The post is read as user 2, a friend in the chosen audience; a "uri" starting with
        // upload/ shows the photo was stored on the server.
        String seen = TestServer.api("friendcircleinfo?uid=2&mid=" + board.data.get(0).getMid());
        assertTrue(seen, seen.contains("\"text\":\"sports day\"") && seen.contains("\"uri\":\"upload/"));
    }

    @Test
    public void schoolBoardPostNeedsTextAndPicksNoAudience() {
        BoardPostActivity post = Robolectric.buildActivity(BoardPostActivity.class,
                new Intent().putExtra("kind", 2)).setup().get();
        // On a kind-2 board the audience row is hidden, as there is no audience to pick.
        assertEquals(View.GONE, post.llSee.getVisibility());
        shadowOf(post).clickMenuItem(R.id.action_post);
        assertEquals(post.getString(R.string.label_need_word), ShadowToast.getTextOfLatestToast());
        // Empty text gives only a toast; the confirm dialog is never created.
        assertNull(ShadowDialog.getLatestDialog());

        post.etText.setText("school news");
        shadowOf(post).clickMenuItem(R.id.action_post);
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(post::isFinishing);
        // The new post is listed by the server for uid 3 on the kind-2 board.
        String board = TestServer.api("friendcirclelist?uid=3&kind=2");
        assertTrue(board, board.contains("\"text\":\"school news\",") && board.contains("\"kind\":2,"));
    }
}
