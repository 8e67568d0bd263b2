/*
 * Tests for the user-group picker that the composer opens. Confirming a set of picked groups
 * merges them into one named row. A row's button then offers three actions: save its members as a
 * named custom group, drop some members, or delete the row. A saved group shows up later in the
 * custom-group picker. open() builds the composer and the picker and keeps both the composer and
 * the request that started the picker in fields, so a test can hand results back or reopen other
 * pickers.
 */
package com.lornevel.hs.activity.wxt;

import static com.lornevel.hs.activity.wxt.WxtPostTest.byText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.bean.CustomGroupsBean;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.bean.UserListBean;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WxtUserGroupTest {

    /**
     * Set by open(), and later used to open the custom-group picker and to build the groups
     * string.
     */
    NewWxtPostActivity post;
    /**
     * The start request that open() captured, kept so results can be returned to the composer.
     */
    ShadowActivity.IntentForResult toGroups;

    @Before
    public void setUp() {
        TestServer.reset();
    }

    /** The user-group picker as the composer opens it, holding the rows it had chosen before. */
    WxtUserGroupSelectActivity open(String uname, UserListBean... chosen) {
        Sessions.login(RuntimeEnvironment.getApplication(), uname, "123456");
        post = Robolectric.buildActivity(NewWxtPostActivity.class).setup().get();
        // Rows are added before the tap, because the picker is built from the intent that tap
        // starts.
        for (UserListBean row : chosen) post.mUserChecked.add(row);
        post.findViewById(R.id.tvUserGroup).performClick();
        toGroups = shadowOf(post).getNextStartedActivityForResult();
        WxtUserGroupSelectActivity groups = Robolectric.buildActivity(WxtUserGroupSelectActivity.class, toGroups.intent).setup().get();
        // Waits for the teacher group data, so tests can look up groups and rows right away.
        MainLooper.idleUntil(() -> groups.jsData != null);
        return groups;
    }

    /** Taps the button of the row named name and picks an option of its dialog. */
    static void option(WxtUserGroupSelectActivity groups, String name, int which) {
        ((View) byText(groups.findViewById(R.id.listView), name).getParent()).findViewById(R.id.btUserGroup).performClick();
        // The item index chooses the row action: 0 saves the members as a named group, 1 opens
        // member removal and 2 deletes the row.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    static void click(GridView grid, int... cells) {
        // Uses the child at index i as the clicked view, so every cell passed in must be on
        // screen; each tap toggles that cell.
        for (int i : cells) grid.performItemClick(grid.getChildAt(i), i, i);
    }

    @Test
    public void pickedGroupsLoseAReceiverAndARowIsDeleted() {
        WxtUserGroupSelectActivity groups = open("13800000001");
        View picker = groups.findViewById(R.id.tabpager);
        MainLooper.idleUntil(() -> byText(picker, "确定") != null);
        byText(picker, "确定").performClick();
        // Confirming with no group picked only shows a toast and makes no row.
        assertEquals("请选择分组", ShadowToast.getTextOfLatestToast());
        byText(picker, "全部").performClick();
        byText(picker, "学生").performClick();
        MainLooper.idleUntil(() -> byText(picker, "初二(1)班") != null);
        // "全部" is tapped once in the teacher tab and once in the student tab, and the merged row
        // covers four users.
        byText(picker, "全部").performClick();
        byText(picker, "确定").performClick();
        MainLooper.idleUntil(() -> byText(groups.findViewById(R.id.listView), "张小明,赵小红等4人") != null);
        assertTrue(groups.findViewById(R.id.btUserGroupCer).isEnabled());

        option(groups, "张小明,赵小红等4人", 1);
        ShadowActivity.IntentForResult toDelete = shadowOf(groups).getNextStartedActivityForResult();
        assertEquals(143, toDelete.requestCode);
        WxtUserDeletActivity delete = Robolectric.buildActivity(WxtUserDeletActivity.class, toDelete.intent).setup().get();
        GridView users = delete.findViewById(R.id.userGrid);
        // Tapping all four marks every member for removal, which leaves nobody and is refused.
        click(users, 0, 1, 2, 3);
        shadowOf(delete).clickMenuItem(R.id.action_confirm);
        assertEquals("请至少选择一人", ShadowToast.getTextOfLatestToast());
        // Tapping cells 0, 2 and 3 again unmarks them, so only cell 1 is removed and the row drops
        // from four people to three.
        click(users, 0, 2, 3);
        shadowOf(delete).clickMenuItem(R.id.action_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
        shadowOf(groups).receiveResult(toDelete.intent, Activity.RESULT_OK, shadowOf(delete).getResultIntent());
        MainLooper.idleUntil(() -> byText(groups.findViewById(R.id.listView), "张小明,王芳等3人") != null);

        option(groups, "张小明,王芳等3人", 2);
        // Deleting asks first; after bConfirm the list shows "未选择" and the picker's confirm button
        // turns off.
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(() -> byText(groups.findViewById(R.id.listView), "未选择") != null);
        assertFalse(groups.findViewById(R.id.btUserGroupCer).isEnabled());
    }

    @Test
    public void rowSavedAsANamedGroupIsOfferedAmongTheCustomGroups() {
        List<UserBean> users = new ArrayList<>();
        // Three users with uids 2, 3 and 4 make up the prefilled row, so the expected groups
        // string can be traced.
        for (String[] u : new String[][]{{"2", "李强"}, {"3", "张小明"}, {"4", "赵小红"}}) {
            UserBean user = new UserBean();
            user.setUid(u[0]);
            user.setRealname(u[1]);
            users.add(user);
        }
        UserListBean row = new UserListBean();
        row.setName("李强,张小明等3人");
        row.setUserList(users);
        WxtUserGroupSelectActivity groups = open("13800000001", row);
        option(groups, "李强,张小明等3人", 0);
        WxtGroupGreatActivity great = Robolectric.buildActivity(WxtGroupGreatActivity.class,
                shadowOf(groups).getNextStartedActivity()).setup().get();
        GridView members = great.findViewById(R.id.userGrid);
        // Tapping all three leaves no member chosen, so each one starts out chosen.
        click(members, 0, 1, 2);
        shadowOf(great).clickMenuItem(R.id.action_confirm);
        assertEquals("请选择分组成员", ShadowToast.getTextOfLatestToast());
        // Tapping cells 0 and 1 again chooses just those two, leaving the third unchosen.
        click(members, 0, 1);
        // A row recycled for the third, unchecked member drops the first one's flag.
        View cell = members.getAdapter().getView(2, members.getChildAt(0), members);
        assertEquals(R.drawable.wxt_customgroups_unselect, shadowOf(cell.findViewById(R.id.gidflag).getBackground()).getCreatedFromResId());
        ((EditText) great.findViewById(R.id.groupname)).setText("数学兴趣组");
        shadowOf(great).clickMenuItem(R.id.action_confirm);
        // Saving asks in an alert dialog that appears only after the request, hence the wait
        // before pressing its positive button.
        MainLooper.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainLooper.idleUntil(great::isFinishing);

        post.findViewById(R.id.tvCustomGroups).performClick();
        ShadowActivity.IntentForResult toCustom = shadowOf(post).getNextStartedActivityForResult();
        WxtCustomGroupsActivity custom = Robolectric.buildActivity(WxtCustomGroupsActivity.class, toCustom.intent).setup().get();
        ExpandableListView list = custom.findViewById(R.id.elist);
        MainLooper.idleUntil(() -> byText(list, "数学兴趣组") != null);
        ((View) byText(list, "数学兴趣组").getParent()).findViewById(R.id.ivType).performClick();
        shadowOf(custom).clickMenuItem(R.id.action_confirm);
        assertEquals(108, shadowOf(custom).getResultCode());
        List<CustomGroupsBean> chosen = (List<CustomGroupsBean>) shadowOf(custom).getResultIntent().getSerializableExtra("resultdata");
        // The saved group holds the two members chosen above.
        assertEquals(2, chosen.get(0).getList().size());
        shadowOf(post).receiveResult(toCustom.intent, 108, shadowOf(custom).getResultIntent());
        assertEquals("数学兴趣组", ((TextView) post.findViewById(R.id.tvCustomGroups)).getText().toString());
        // Uids 2, 3 and 4 each appear once, although the two saved members also belong to the row
        // that open() added.
        assertEquals("TYPE_USER:2,3,4", post.buildGroups());
    }

    @Test
    public void schoolWithStudentGroupsOnlyOffersThemInOneList() {
        WxtUserGroupSelectActivity groups = open("13800000006");
        // This account's picker uses the student fragment instead of the teacher one.
        MainLooper.idleUntil(() -> groups.xsSelectFragment.isAdded());
        View picker = groups.findViewById(R.id.tabpager);
        MainLooper.idleUntil(() -> byText(picker, "三年级(2)班") != null);
        byText(picker, "三年级(2)班").performClick();
        byText(picker, "确定").performClick();
        // A single picked class is refused with a toast saying there are no groups to merge.
        MainLooper.idleUntil(() -> "没有可合并的分组".equals(ShadowToast.getTextOfLatestToast()));
        // "All" picks every group; tapped again it clears them, even after the list was redrawn.
        byText(picker, "全部").performClick();
        // Picked groups are drawn in red and cleared ones in black, and clearing with "全部" also
        // empties selectOrgList.
        assertEquals(Color.RED, ((TextView) byText(picker, "三年级(1)班")).getCurrentTextColor());
        byText(picker, "全部").performClick();
        assertEquals(Color.BLACK, ((TextView) byText(picker, "三年级(1)班")).getCurrentTextColor());
        assertEquals(0, groups.selectOrgList.size());
        byText(picker, "全部").performClick();
        byText(picker, "确定").performClick();
        // With every class picked, confirming makes a row for the one student found, and the
        // picker then returns code 140.
        MainLooper.idleUntil(() -> byText(groups.findViewById(R.id.listView), "孙小丽一人") != null);
        groups.findViewById(R.id.btUserGroupCer).performClick();
        assertEquals(140, shadowOf(groups).getResultCode());
    }
}
