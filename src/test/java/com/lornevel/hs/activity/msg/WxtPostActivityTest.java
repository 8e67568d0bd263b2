/*
 * Drives the message composer under Robolectric against the test server. composer() opens it with
 * title and body filled, a click on bTxl offers recipients, pick() runs the address book that
 * click starts and hands its result back, and send() posts, confirms and waits for the composer to
 * finish. Each test then checks the recipient string kept in sendBean, the label in tvTxl, and the
 * sent title in a receiving account's tab. Because of the @Before method, every test starts after
 * TestServer.reset and logs in on its own.
 */
package com.lornevel.hs.activity.msg;

import static com.lornevel.hs.activity.wxt.WxtPostTest.byText;
import static com.lornevel.hs.activity.wxt.WxtPostTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.wxt.WxtTxlActivity;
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

@RunWith(RobolectricTestRunner.class)
public class WxtPostActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    /**
     * Runs the full Robolectric lifecycle and fills both fields, so a test only has to add
     * recipients or blank a field.
     */
    static WxtPostActivity composer() {
        WxtPostActivity post = Robolectric.buildActivity(WxtPostActivity.class).setup().get();
        ((EditText) post.findViewById(R.id.etTitle)).setText("春游");
        ((EditText) post.findViewById(R.id.etText)).setText("周三去植物园。");
        return post;
    }

    /** Picks rows of the address book the composer opened, confirms, and hands the result back. */
    static void pick(WxtPostActivity post, String... rows) {
        // Must follow a click that started the address book: the composer's pending start for
        // result is taken and its request code must be 124.
        ShadowActivity.IntentForResult toTxl = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(124, toTxl.requestCode);
        WxtTxlActivity txl = Robolectric.buildActivity(WxtTxlActivity.class, toTxl.intent).setup().get();
        ExpandableListView list = txl.findViewById(R.id.eListView);
        // Groups come from the server, so rows are searched only once at least one group has
        // arrived.
        MainLooper.idleUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        // For each row text, the click goes to the parent of the view byText finds, not to the
        // text view itself.
        for (String row : rows) ((android.view.View) byText(list, row).getParent()).performClick();
        shadowOf(txl).clickMenuItem(R.id.action_confirm);
        assertEquals(123, shadowOf(txl).getResultCode());
        // Returns the address book's result intent to the composer with code 123, as the framework
        // would when the address book closes.
        shadowOf(post).receiveResult(toTxl.intent, 123, shadowOf(txl).getResultIntent());
    }

    static void send(WxtPostActivity post) {
        shadowOf(post).clickMenuItem(R.id.action_post);
        // Posting asks for confirmation in a dialog, and the success toast is read only after the
        // composer is finishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(post::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teacherSendsToAClassFromTheAddressBook() {
        Sessions.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
        WxtPostActivity post = composer();
        ((EditText) post.findViewById(R.id.etTitle)).setText("");
        // The first press has an empty title and must toast the title prompt. The title is then
        // restored, so the second press gets past that check and toasts the missing-recipient
        // prompt.
        for (String check : new String[]{"请输入标题", "请选择接收人"}) {
            shadowOf(post).clickMenuItem(R.id.action_post);
            assertEquals(check, ShadowToast.getTextOfLatestToast());
            ((EditText) post.findViewById(R.id.etTitle)).setText("春游");
        }
        post.bTxl.performClick();
        pick(post, "初一(1)班");
        // A single picked class gives a single TYPE_CLASS entry, and the label counts picked
        // items.
        assertEquals("TYPE_CLASS:1:21", post.sendBean.getGroups());
        assertEquals("1项", post.tvTxl.getText().toString());
        send(post);
        assertNotNull(byText(tab("20150101", false), "春游"));
    }

    @Test
    public void schoolUserSendsToAllOrToAllTeachersOrToIntakeYearsOrToTeachers() {
        // No seed account has kind 5, the kind the composer treats as a school user; the address
        // book and the send read only the session's school.
        Sessions.login(RuntimeEnvironment.getApplication(), "13800000001", "123456").setKind(5);
        String[][] picked = {{"TYPE_CONST:ALL", "全体师生"}, {"TYPE_CONST:ALL_TEA", "全体教师"},
                {"TYPE_YEAR:1:2015", "1项"}, {"TYPE_USER:2", "1项"}};
        WxtPostActivity post = null;
        // Each pass opens a fresh composer and takes choice i of the dialog bTxl shows. Choices 0
        // and 1 set a constant group directly, while 2 and 3 open the address book to pick a year
        // or one user. Only the last composer, holding TYPE_USER:2, is sent.
        for (int i = 0; i < 4; i++) {
            post = composer();
            post.bTxl.performClick();
            ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
            choices.performItemClick(choices.getChildAt(i), i, i);
            if (i == 2) pick(post, "2015级");
            if (i == 3) pick(post, "李强");
            assertEquals(picked[i][0], post.sendBean.getGroups());
            assertEquals(picked[i][1], post.tvTxl.getText().toString());
        }
        send(post);
        assertNotNull(byText(tab("13800000002", false), "春游"));
    }
}
