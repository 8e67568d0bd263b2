/*
 * Walks from the random schoolmates grid through a name search to a user's home page and a friend
 * request. The grid first loads four users. An empty search only toasts the keyword hint, while a
 * one-character search narrows the grid to one user. That user's home sends a request with a
 * message, which the test reads back from the test server.
 */
package com.lornevel.hs.activity.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.home.UserHomeActivity;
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
public class FriendRandomListActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
    }

    @Test
    public void schoolmatesSearchedByNameAndAskedToBeFriends() {
        // Started with an empty intent; setup() runs the whole lifecycle.
        FriendRandomListActivity activity = Robolectric.buildActivity(FriendRandomListActivity.class, new Intent()).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.userGrid);
        MainLooper.idleUntil(() -> grid.getAdapter().getCount() == 4);

        activity.findViewById(R.id.searchBt).performClick();
        assertEquals(activity.getString(R.string.hint_input_keyword), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.searchET)).setText("王");
        activity.findViewById(R.id.searchBt).performClick();
        MainLooper.idleUntil(() -> grid.getAdapter().getCount() == 1);

        // Position 0 is the single match left by the search, and the item click passes no view.
        grid.performItemClick(null, 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("id"));
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, open).setup().get();
        Button add = (Button) home.findViewById(R.id.bFocus);
        // The button shows the add-friend label only once the user's relation has loaded, so the
        // click waits for it.
        MainLooper.idleUntil(() -> home.getString(R.string.action_add_friend).equals(add.getText().toString()));
        add.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etText)).setText("hi");
        dialog.findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(() -> home.getString(R.string.label_friend_request_sent).equals(ShadowToast.getTextOfLatestToast()));
        // The server's CONFIRM_USER answer for uid 1 must carry the message typed in the dialog.
        assertTrue(TestServer.api("CONFIRM_USER?uid=1").contains("\"msg\":\"hi\""));
    }
}
