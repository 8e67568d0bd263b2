/*
 * Robolectric tests that drive UserHomeActivity against TestServer, a fake backend that is reset
 * before each test. Each test logs in through Sessions, seeds server state with TestServer.api
 * query strings, and builds the activity. It then uses MainLooper.idleUntil to wait for the
 * asynchronous loads, clicks views, and asserts both what the screen shows and what the server has
 * recorded. Child screens (crop, nickname editor) are built from the intents the home screen
 * starts, and their results are handed back with receiveResult, so the full request/result round
 * trip runs in one test.
 */
package com.lornevel.hs.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.msg.BoardMsgActivityNew;
import com.lornevel.hs.activity.msg.UserHomeMsgActivity;
import com.lornevel.hs.activity.sys.PhotoCutActivity;
import com.lornevel.hs.activity.user.EditActivity;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class UserHomeActivityTest {

    @Before
    public void setUp() {
        // Clears posts, friendships and flags left by earlier tests; each test relies on its first
        // published post being the only item in the feed.
        TestServer.reset();
    }

    /**
     * Builds a fresh row from the adapter with no recycled view, so each call binds the current
     * data; tests call it again after every click rather than reusing a row that may show stale
     * state.
     */
    private static View row(UserHomeActivity activity, int position) {
        return activity.adapter.getView(position, null, (ViewGroup) activity.findViewById(R.id.pListView));
    }

    @Test
    public void ownHomeShowsHeadAndFeedAndTakesLikesStarsAndComments() {
        // Logs in as the account whose data the later server queries read as uid 3.
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
        TestServer.api("infopublish?uid=3&kind=0&text=hello");
        // The Intent carries no "id" extra, which opens the logged-in user's own home; that is why
        // bFocus is expected to be GONE below.
        UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class, new Intent()).setup().get();
        // The feed and the head load separately, so the wait covers both; waiting on only one
        // would let the name asserts race the head request.
        MainLooper.idleUntil(() -> activity.data.size() == 1 && activity.homeBeanHead != null);

        assertEquals("张小明", activity.stvName.getText().toString());
        assertEquals("育才中学", activity.schoolName.getText().toString());
        assertEquals(View.GONE, activity.bFocus.getVisibility());

        row(activity, 0).findViewById(R.id.bvUp).performClick();
        row(activity, 0).findViewById(R.id.bvStar).performClick();
        // Polls the server until the star is recorded, then checks the like flag without waiting,
        // because the like was clicked first.
        MainLooper.idleUntil(() -> TestServer.api("album?kind=1&id=3&uid=3").contains("\"collectionflag\":1"));
        assertTrue(TestServer.api("album?kind=1&id=3&uid=3").contains("\"zanflag\":1"));
        // A second like click undoes the like. The count is asserted as 0 before the server
        // confirms, so the row is expected to update locally first, with the server flag catching
        // up afterwards.
        row(activity, 0).findViewById(R.id.bvUp).performClick();
        assertEquals(0, activity.data.get(0).getZanNumber());
        MainLooper.idleUntil(() -> TestServer.api("album?kind=1&id=3&uid=3").contains("\"zanflag\":0"));

        row(activity, 0).findViewById(R.id.bvComment).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // intent started by the row click.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoardMsgActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.data.get(0).getMid(), next.getStringExtra("id"));
        row(activity, 0).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomeMsgActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.data.get(0).getMid(), next.getStringExtra("id"));
    }

    @Test
    public void ownerDeletesOwnPostAfterConfirming() {
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
        TestServer.api("infopublish?uid=3&kind=0&text=hello");
        UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class, new Intent()).setup().get();
        MainLooper.idleUntil(() -> activity.data.size() == 1);

        // A long click on one's own post opens a confirm dialog, and its bConfirm button sends the
        // delete.
        row(activity, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(() -> activity.data.isEmpty());
        assertEquals(activity.getString(R.string.label_del_success), ShadowToast.getTextOfLatestToast());
        assertFalse(TestServer.api("album?kind=1&id=3&uid=3").contains("hello"));
    }

    @Test
    public void deletingPostGoneFromServerShowsItsError() {
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
        // Pulls the quoted "mid" value out of the publish response so the test can delete that
        // post behind the activity's back.
        String mid = TestServer.api("infopublish?uid=3&kind=0&text=hello").replaceAll(".*\"mid\":\"([^\"]+)\".*", "$1");
        UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class, new Intent()).setup().get();
        MainLooper.idleUntil(() -> activity.data.size() == 1);
        // The post is removed on the server after the feed has loaded, so the activity still holds
        // a row that the server no longer knows.
        TestServer.api("infodelete?uid=3&mid=" + mid);

        row(activity, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        // The delete fails, the server's error text is shown as a toast, and the row stays in the
        // local data.
        MainLooper.idleUntil(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, activity.data.size());
    }

    @Test
    public void guestMayNotAddFriends() {
        // Reloads the session and switches to guest mode; the "id" extra opens user 1's home as a
        // visitor.
        Sessions.reload(RuntimeEnvironment.getApplication()).loginAsGuest();
        UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        MainLooper.idleUntil(() -> activity.homeBeanHead != null);

        activity.bFocus.performClick();
        assertEquals(activity.getString(R.string.label_visit_notify), ShadowToast.getTextOfLatestToast());
        // A guest's click only produces the login notice; no dialog is opened, or any dialog left
        // over is not showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void visitorRemovesFriend() {
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
        // User 3 asks user 1 to be friends, and user 1 confirms with action=1, so the visited home
        // loads with the cancel-friend label.
        TestServer.api("friendadd?uid=3&fuid=1&msg=hi");
        TestServer.api("friendconfirm?uid=1&fuid=3&action=1");
        UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        MainLooper.idleUntil(() -> activity.homeBeanHead != null);
        assertEquals(View.VISIBLE, activity.bFocus.getVisibility());
        assertEquals(activity.getString(R.string.action_cancel_friend), activity.bFocus.getText().toString());

        // Removing the friend needs no confirmation dialog here; the head's isfriend flag
        // switching to "0" marks the change as done.
        activity.bFocus.performClick();
        MainLooper.idleUntil(() -> "0".equals(activity.homeBeanHead.getIsfriend()));
        assertEquals(activity.getString(R.string.action_add_friend), activity.bFocus.getText().toString());
        assertTrue(TestServer.api("friendlist?uid=1").contains("\"list\":[]"));
    }

    @Test
    public void ownerChangesLogoThroughCropAndUpload() throws IOException {
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, new Intent()).setup().get();
        MainLooper.idleUntil(() -> home.homeBeanHead != null);

        // Tapping the logo starts the crop screen for a result, with request code 119 and type
        // "head" as asserted below.
        home.ivLogo.performClick();
        ShadowActivity.IntentForResult cutIntent = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(119, cutIntent.requestCode);
        assertEquals("head", cutIntent.intent.getStringExtra("type"));
        PhotoCutActivity cut = Robolectric.buildActivity(PhotoCutActivity.class, cutIntent.intent).setup().get();
        // Writes a real 300x200 PNG into the cache so the crop screen has a file it can decode.
        File picture = new File(cut.getCacheDir(), "pick.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeds the crop screen the result of the picker it started, with result code 110 and the
        // picture's path as a file: URI.
        shadowOf(cut).receiveResult(shadowOf(cut).getNextStartedActivity(), 110,
                new Intent().putExtra("path", "file://" + picture.getAbsolutePath()));
        cut.findViewById(R.id.bCut).performClick();

        // Returns the crop screen's result code and data to the home screen under the original
        // request, which starts the upload.
        shadowOf(home).receiveResult(cutIntent.intent, shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());
        // The logo only starts with "upload/" once the server has stored the file, so this waits
        // for the whole upload to finish.
        MainLooper.idleUntil(() -> home.manager.getSession().getLogo() != null
                && home.manager.getSession().getLogo().startsWith("upload/"));
        assertTrue(TestServer.api("homepagehead?id=3&uid=3").contains(home.manager.getSession().getLogo()));
    }

    @Test
    public void ownerEditsNickname() {
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, new Intent()).setup().get();
        MainLooper.idleUntil(() -> home.homeBeanHead != null);

        // Tapping the name opens EditActivity for a result with request code 125, prefilled with
        // the current nickname.
        home.stvName.performClick();
        ShadowActivity.IntentForResult edit = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(125, edit.requestCode);
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit.intent).setup().get();
        assertEquals("张小明", ((EditText) editor.findViewById(R.id.etValue)).getText().toString());
        ((EditText) editor.findViewById(R.id.etValue)).setText("Ming");
        editor.findViewById(R.id.bSave).performClick();
        // Saving finishes the editor once the server accepts the change; only then are its result
        // code and data read.
        MainLooper.idleUntil(editor::isFinishing);

        // Passing the editor's result back updates the name label and the stored session nickname
        // together, with no further wait.
        shadowOf(home).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Ming", home.stvName.getText().toString());
        assertEquals("Ming", home.manager.getSession().getNickname());
        assertTrue(TestServer.api("homepagehead?id=3&uid=3").contains("\"name\":\"Ming\""));
    }
}
