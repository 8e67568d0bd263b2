/*
 * Robolectric tests that walk the receiver-selection screens. A top selection screen opens a
 * level-one org list, then a level-two class list, then a user list. Each screen is started for a
 * result and hands its result back to the one that opened it. The top screen's final intent
 * carries the groups string, the info text and the org and user lists. The helpers next, back and
 * row chain these screens, and each test logs in through Sessions before building the first
 * activity.
 */
package com.lornevel.hs.activity.wxt;

import static com.lornevel.hs.activity.wxt.WxtPostTest.byText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.bean.OgrBeen;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WxtOrgSelectTest {

    @Before
    public void setUp() {
        // Runs before every test, so no test sees server data left behind by another.
        TestServer.reset();
    }

    /** Starts the screen its parent opened, waiting for the row named row when given. */
    static <T extends Activity> T next(Activity parent, Class<T> type, String row) {
        // The child is built from the very intent the parent started, so it gets the parent's
        // extras; if the parent started nothing, this is null and the next line fails.
        ShadowActivity.IntentForResult it = shadowOf(parent).getNextStartedActivityForResult();
        T a = Robolectric.buildActivity(type, it.intent).setup().get();
        // The rows arrive later, so seeing a known row's text is the sign that the list has
        // loaded; passing null skips the wait.
        if (row != null) MainLooper.idleUntil(() -> byText(a.findViewById(R.id.listView), row) != null);
        return a;
    }

    /** Confirms child and hands its result to parent. */
    static Intent back(Activity parent, Activity child, int code) {
        // Confirming sets the child's result, and the expected code pins which screen answered
        // (141 for the user list, 139 for the org levels, 140 for the top screen, 123 for the
        // org-only screen).
        shadowOf(child).clickMenuItem(R.id.action_confirm);
        assertEquals(code, shadowOf(child).getResultCode());
        // A null parent is used for the top screen, which no tested activity opened, so its result
        // is only read back.
        if (parent != null) shadowOf(parent).receiveResult(child.getIntent(), code, shadowOf(child).getResultIntent());
        return shadowOf(child).getResultIntent();
    }

    static View row(Activity a, String name) {
        // byText finds the name's TextView, and its parent is the row layout that holds the
        // checkbox and info views; a missing name throws here.
        return (View) byText(a.findViewById(R.id.listView), name).getParent();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void orgsAndUsersPickedLevelByLevelGoBackAsReceivers() {
        Sessions.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
        WxtOrgAndUserSelectActivity select = Robolectric.buildActivity(WxtOrgAndUserSelectActivity.class).setup().get();
        // The student entry opens level one, which is waited on until "全体学生" shows.
        select.findViewById(R.id.tvStudentSelect).performClick();
        WxtOrgSelectLevel1Activity level1 = next(select, WxtOrgSelectLevel1Activity.class, "全体学生");
        row(level1, "全体学生").findViewById(R.id.tvUserSelectInfo).performClick();
        WxtOrgSelectLevel2Activity level2 = next(level1, WxtOrgSelectLevel2Activity.class, "初二(1)班");
        row(level2, "初一(1)班").findViewById(R.id.cbOrgName).performClick();
        row(level2, "初二(1)班").findViewById(R.id.tvUserSelectInfo).performClick();
        WxtUserSelectActivity users = next(level2, WxtUserSelectActivity.class, "赵小红");
        row(users, "赵小红").findViewById(R.id.cbUserId).performClick();
        // Picking one user makes the user screen report "已选择1人", and that text survives the climb
        // back through both levels.
        assertEquals("已选择1人", back(level2, users, 141).getStringExtra("info"));
        back(level1, level2, 139);
        assertEquals(1, back(select, level1, 139).getIntExtra("type", 0));
        Intent result = back(null, select, 140);
        // The groups string names only user uid 4, while the org list still carries the checked
        // class as orgid "21".
        assertEquals("TYPE_USER:4", result.getStringExtra("groups"));
        assertEquals("已选择1人", result.getStringExtra("info"));
        assertEquals("21", ((List<OgrBeen>) result.getSerializableExtra("orglist")).get(0).getOrgid());
        assertEquals("赵小红", ((List<UserBean>) result.getSerializableExtra("userlist")).get(0).getRealname());
        // With the kind left as it was at login, the quick-select row stays hidden; the next test
        // sets kind 5 to show it.
        assertEquals(View.GONE, select.findViewById(R.id.llQuickSelect).getVisibility());
    }

    @Test
    public void quickRowOfKindFiveGivesWholeSchoolGroupsAndTheOrgScreenJustConfirms() {
        Sessions.login(RuntimeEnvironment.getApplication(), "13800000001", "123456").setKind(5);
        WxtOrgAndUserSelectActivity select = Robolectric.buildActivity(WxtOrgAndUserSelectActivity.class).setup().get();
        assertEquals(View.VISIBLE, select.findViewById(R.id.llQuickSelect).getVisibility());
        select.findViewById(R.id.rbAllTeacher).performClick();
        select.findViewById(R.id.rbAllStudent).performClick();
        Intent result = back(null, select, 140);
        // Each quick choice adds its constant with a leading bar, and the info keeps its prompt
        // because no named receiver was picked.
        assertEquals("|TYPE_CONST:ALL_TEA|TYPE_CONST:ALL_STU", result.getStringExtra("groups"));
        assertEquals("请选择接收人", result.getStringExtra("info"));
        select = Robolectric.buildActivity(WxtOrgAndUserSelectActivity.class).setup().get();
        // The whole-school choice finishes the screen at once with code 140, without needing a
        // confirm.
        select.findViewById(R.id.rbAll).performClick();
        assertTrue(select.isFinishing());
        assertEquals(140, shadowOf(select).getResultCode());
        assertEquals("TYPE_CONST:ALL", shadowOf(select).getResultIntent().getStringExtra("groups"));
        assertEquals("全体师生", shadowOf(select).getResultIntent().getStringExtra("info"));

        WxtOrgSelectActivity orgs = Robolectric.buildActivity(WxtOrgSelectActivity.class).setup().get();
        orgs.findViewById(R.id.tvTeacherSelect).performClick();
        WxtOrgSelectLevel1Activity level1 = next(orgs, WxtOrgSelectLevel1Activity.class, "全体教师");
        // Confirming level one with nothing picked reports "未选择", and the org-only screen then
        // returns code 123 with no extras.
        assertEquals("未选择", back(orgs, level1, 139).getStringExtra("info"));
        assertNull(back(null, orgs, 123).getExtras());
    }
}
