/*
 * Checks the friend picker as the post composer opens it, against a reset server signed in as
 * "20150101". It covers picking one friend, the "all" action in remind mode, and backing out of
 * who-sees mode with nothing chosen. Setup links user 3 with users 1 and 2, which fills the picker
 * with the two entries each test waits for.
 */
package com.lornevel.hs.activity.user;

import static com.lornevel.hs.activity.user.UserFriendActivityTest.befriend;
import static com.lornevel.hs.activity.user.UserFriendActivityTest.child;
import static com.lornevel.hs.activity.user.UserFriendActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.event.SelectionState;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserSelectActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
        // These two friendships give the picker the entries behind the "lw" summary that open()
        // waits for.
        befriend("3", "1");
        befriend("3", "2");
    }

    /** Opened as the post composer's remind (type 2) or who-sees (type 1) picker opens it. */
    private static UserSelectActivity open(int type) {
        // "type" selects the mode that is echoed back in the result. "list" carries the starting
        // selection, here a freshly built one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSelectActivity.class)
                .putExtra("type", type).putExtra("list", new SelectionState<UserBean, GroupBean>())
                .putExtra("title", "pick");
        UserSelectActivity activity = Robolectric.buildActivity(UserSelectActivity.class, intent).setup().get();
        MainLooper.idleUntil(() -> "lw".equals(titles(activity)));
        return activity;
    }

    @Test
    public void pickedFriendIsReturned() {
        UserSelectActivity activity = open(2);
        // The result below encodes this row as "TYPE_USER:1", so child 0 of group 1 is user 1.
        child(activity, 1, 0).performClick();
        shadowOf(activity).clickMenuItem(R.id.action_confirm);

        // 123 is the result code the picker sets whenever it returns a choice.
        assertEquals(123, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("TYPE_USER:1", result.getStringExtra("data"));
        // "info" is the readable summary the composer can show, here a count of one person.
        assertEquals("1 人", result.getStringExtra("info"));
        // The type is returned unchanged, so a caller with two pickers can tell which one
        // answered.
        assertEquals(2, result.getIntExtra("type", 0));
    }

    @Test
    public void allNoneAndGroupChoices() {
        UserSelectActivity remind = open(2);
        // Remind mode (type 2) shows both the all and confirm actions.
        assertTrue(remind.allItem.isVisible());
        assertTrue(remind.confirmItem.isVisible());
        shadowOf(remind).clickMenuItem(R.id.action_all);
        shadowOf(remind).clickMenuItem(R.id.action_confirm);
        // Choosing all returns a constant token instead of a list of user ids.
        assertEquals("TYPE_CONST:ALL_FRD", shadowOf(remind).getResultIntent().getStringExtra("data"));
        assertEquals(remind.getString(R.string.label_remind_all), shadowOf(remind).getResultIntent().getStringExtra("info"));

        UserSelectActivity see = open(1);
        ExpandableListView list = (ExpandableListView) see.findViewById(R.id.eListView);
        // Clicking group 0's header twice leaves nothing chosen, as the empty data below shows.
        list.getExpandableListAdapter().getGroupView(0, true, null, list).performClick();
        list.getExpandableListAdapter().getGroupView(0, true, null, list).performClick();
        // Pressing back alone still sets a result, carrying empty data and the zero-people label.
        see.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals("", shadowOf(see).getResultIntent().getStringExtra("data"));
        assertEquals(see.getString(R.string.label_zero_people), shadowOf(see).getResultIntent().getStringExtra("info"));
    }
}
