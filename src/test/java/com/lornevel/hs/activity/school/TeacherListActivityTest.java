/*
 * Checks the two teacher lists and the two teacher pages they lead to. pick() opens a list,
 * filters it with a pinyin query and taps the only child row, returning the intent that tap
 * started. The old list leads to TeacherActivity and the new one to TeacherInfoActivity, and both
 * pages are read only after campusBean is set. The friend tests change friendship through the test
 * server's API and check the outcome there too.
 */
package com.lornevel.hs.activity.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.base.EListViewActivity;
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
public class TeacherListActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
    }

    /** Opens the list as its caller does, searches a teacher and taps her: the screen it starts. */
    static Intent pick(Class<? extends EListViewActivity<?, ?>> type, Intent caller) {
        EListViewActivity<?, ?> list = Robolectric.buildActivity(type, caller).setup().get();
        MainLooper.idleUntil(() -> list.data != null && list.data.size() == 2);
        ((EditText) list.findViewById(R.id.etSearch)).setText("wang");
        assertEquals(1, list.data.size());
        ((ExpandableListView) list.findViewById(R.id.eListView)).getExpandableListAdapter()
                .getChildView(0, 0, true, null, null).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The campus home's teacher list opens the teacher's page. */
    @Test
    public void oldListOpensTeacherPage() {
        Intent next = pick(TeacherListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherListActivity.class).putExtra("id", "1"));
        // The old list passes the teacher as tid.
        assertEquals("1", next.getStringExtra("tid"));
        TeacherActivity page = Robolectric.buildActivity(TeacherActivity.class, next).setup().get();
        MainLooper.idleUntil(() -> page.campusBean != null);
        assertEquals("语文教师", text(page, R.id.tvTitle));
        // The source line is label_from followed by the school name.
        assertEquals(page.getString(R.string.label_from) + "育才中学", text(page, R.id.tvSource));
        assertEquals("从教十五年，擅长作文教学。", text(page, R.id.tvContent).trim());
    }

    /** The feed's teacher list opens the profile, which sends a friend request and opens her home. */
    @Test
    public void newListOpensProfileThatAddsFriend() {
        Intent next = pick(TeacherListActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherListActivityNew.class).putExtra("id", "1"));
        TeacherInfoActivity info = Robolectric.buildActivity(TeacherInfoActivity.class, next).setup().get();
        MainLooper.idleUntil(() -> info.campusBean != null);
        assertEquals("王芳", text(info, R.id.teacher_name_tv));
        // each_rl must hold two child views for this teacher.
        assertEquals(2, ((LinearLayout) info.findViewById(R.id.each_rl)).getChildCount());
        assertEquals(info.getString(R.string.label_add_friend), text(info, R.id.add_friend_tv));

        // Add friend asks for a message in a dialog. After confirm the sent toast is awaited, and
        // the server's CONFIRM_USER answer must carry the message.
        info.findViewById(R.id.add_friend_tv).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etText)).setText("您好");
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(() -> info.getString(R.string.action_friend_add_send)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SchoolTrendsMainActivityTest.api("CONFIRM_USER?uid=1").contains("\"msg\":\"您好\""));

        info.findViewById(R.id.go_page_tv).performClick();
        // The home link must start UserHomeActivity with id 1.
        Intent home = shadowOf(info).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1", home.getStringExtra("id"));
    }

    /** A friend's profile removes the friendship; an unknown teacher shows the server's message. */
    @Test
    public void friendRemovedAndUnknownTeacher() {
        // friendadd followed by friendconfirm with action 1 make uid 3 and uid 1 friends before
        // the page opens.
        SchoolTrendsMainActivityTest.api("friendadd?uid=3&fuid=1");
        SchoolTrendsMainActivityTest.api("friendconfirm?uid=1&fuid=3&action=1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherInfoActivity.class);
        TeacherInfoActivity info = Robolectric.buildActivity(TeacherInfoActivity.class, intent.putExtra("tid", "1")).setup().get();
        MainLooper.idleUntil(() -> info.campusBean != null);
        assertEquals(info.getString(R.string.action_cancel_friend), text(info, R.id.add_friend_tv));
        // The label flips at once, and the success toast comes afterwards. friendlist for uid 3
        // must then no longer contain uid 1.
        info.findViewById(R.id.add_friend_ll).performClick();
        assertEquals(info.getString(R.string.label_add_friend), text(info, R.id.add_friend_tv));
        MainLooper.idleUntil(() -> info.getString(R.string.label_del_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SchoolTrendsMainActivityTest.api("friendlist?uid=3").contains("\"uid\":\"1\""));

        // The same intent is reused with tid replaced by 99, a teacher the server has no record
        // of, and the server's message must appear as a toast.
        Robolectric.buildActivity(TeacherInfoActivity.class, intent.putExtra("tid", "99")).setup();
        MainLooper.idleUntil(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
