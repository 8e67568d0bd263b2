/*
 * Tests the school-message screens against a reset test server. It covers the home tabs, the older
 * list screens, the received and sent detail screens, staff-only actions, refusals and long-text
 * folding. Messages are seeded by signing a sender in and calling the send and list services
 * through the app's own request queue. The recipient or a stranger is then signed in and the
 * screens are built. Signing in changes the user every later call and screen acts as, so the order
 * of logins in each test decides whose view is checked. List rows are read only after forcing a
 * layout, since lists create their children during layout.
 */
package com.lornevel.hs.activity.wxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.home.UserHomeActivity;
import com.lornevel.hs.activity.msg.WxtMsgActivity;
import com.lornevel.hs.activity.sys.PhotoActivity;
import com.lornevel.hs.activity.video.VideoInfoActivity;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.bean.MsgWrapBean;
import com.lornevel.hs.bean.base.BaseBean;
import com.lornevel.hs.imaging.GsonRequest;
import com.lornevel.hs.net.RequestManager;
import com.lornevel.hs.net.Sessions;
import com.lornevel.hs.net.UrlBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The school messages: the home tabs, the older lists, and the received and sent details. */
@RunWith(RobolectricTestRunner.class)
public class WxtMessagesTest {

    /**
     * Set in setUp before any helper uses it.
     */
    private Application app;

    @Before
    public void setUp() {
        TestServer.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /** Asks the stand-in server through the app's request class, as the signed-in user. */
    private <T extends BaseBean> T call(String key, Class<T> type, String... kv) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        UrlBuilder u = UrlBuilder.getInstance();
        // A one-element array lets the listener lambdas store the answer.
        Object[] out = new Object[1];
        RequestManager.getInstance(app).addToRequestQueue(key.equals("wxtsend")
                ? new GsonRequest<>(u.getServiceUrl(key), u.addCommonParams(p), type, r -> out[0] = r, e -> out[0] = e)
                : new GsonRequest<>(u.buildUrl(key, p), type, r -> out[0] = r, e -> out[0] = e));
        // Runs the main looper until either listener has answered.
        MainLooper.idleUntil(() -> out[0] != null);
        return type.cast(out[0]);
    }

    /** Logs a seed teacher in and sends a message with one photo (kv overrides); returns the mid. */
    private String send(String uname, String uid, String groups, String... kv) {
        Sessions.login(app, uname, "123456");
        String[] p = {"uid", uid, "groups", groups, "title", "Hi", "text", "Hi text", "photos", "upload/a.jpg", "videoid", ""};
        // Each override replaces the value after its key. For example, ("title", "In") finds
        // "title" at 4 and sets p[5] to "In".
        for (int i = 0; i < kv.length; i += 2) p[java.util.Arrays.asList(p).indexOf(kv[i]) + 1] = kv[i + 1];
        assertTrue(call("wxtsend", BaseBean.class, p).valid());
        // Takes entry 0 of the sender's sent list as the message just sent and returns its id.
        return call("wxtmyinfolist", MsgWrapBean.class, "uid", uid).getList().get(0).getMid();
    }

    /** Row i of a list on screen, laid out as the screen lays it out. */
    private static View row(Activity a, int listId, int i) {
        View root = a.getWindow().getDecorView();
        // A fixed 480×800 measure and layout makes the list create its row views. Without it,
        // getChildAt can return null.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return ((AbsListView) a.findViewById(listId)).getChildAt(i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
    }

    private static int count(Activity a, int listId) {
        return ((AbsListView) a.findViewById(listId)).getAdapter().getCount();
    }

    @Test
    public void homeTabsOpenAndDeleteReceivedAndSentMessages() {
        String in = send("13800000002", "2", "TYPE_USER:1", "title", "In");
        String out = send("13800000001", "1", "TYPE_USER:2", "title", "Out");
        NewWxtMainActivity a = Robolectric.buildActivity(NewWxtMainActivity.class).setup().get();
        // The received tab is the one loaded first.
        MainLooper.idleUntil(() -> count(a, R.id.listView) == 1);
        assertEquals("In", text(row(a, R.id.listView, 0), R.id.tvTitle));
        // The unread marker shows because the recipient has not opened the message.
        assertEquals(View.VISIBLE, row(a, R.id.listView, 0).findViewById(R.id.ivRead).getVisibility());
        row(a, R.id.listView, 0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(WxtReMsgInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(in, open.getStringExtra("id"));
        // Received messages open with type "0" and, while unread, isread "0". Sent ones use type
        // "1" with the sender's uid.
        assertEquals("0", open.getStringExtra("isread"));
        assertEquals("0", open.getStringExtra("type"));
        assertTrue(open.getBooleanExtra("mine", false));
        // A long click asks for confirmation, and confirm() deletes.
        row(a, R.id.listView, 0).performLongClick();
        confirm();
        MainLooper.idleUntil(() -> count(a, R.id.listView) == 0);
        assertEquals(a.getString(R.string.label_del_success), ShadowToast.getTextOfLatestToast());

        // Switches to the sent tab, which loads the sender's own messages.
        a.findViewById(R.id.sendBtn).performClick();
        MainLooper.idleUntil(() -> count(a, R.id.listView) == 1);
        assertEquals("Out", text(row(a, R.id.listView, 0), R.id.tvTitle));
        row(a, R.id.listView, 0).performClick();
        open = shadowOf(a).getNextStartedActivity();
        assertEquals(WxtMsgInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(out, open.getStringExtra("id"));
        assertEquals("1", open.getStringExtra("uid"));
        assertEquals("1", open.getStringExtra("type"));
        row(a, R.id.listView, 0).performLongClick();
        confirm();
        MainLooper.idleUntil(() -> count(a, R.id.listView) == 0);
        // The sent delete reached the server. The received list, emptied earlier, stays empty
        // after returning to that tab.
        assertTrue(call("wxtmyinfolist", MsgWrapBean.class, "uid", "1").getList().isEmpty());
        a.findViewById(R.id.acceptBtn).performClick();
        MainLooper.idleUntil(() -> a.acceptFragment.isResumed());
        assertTrue(call("wxtinfolist", MsgWrapBean.class, "uid", "1").getList().isEmpty());
    }

    @Test
    public void olderListsOpenTheMessageAndTheSenderDeletesIt() {
        String mid = send("13800000001", "1", "TYPE_USER:2", "title", "Old");
        WxtMyActivity my = Robolectric.buildActivity(WxtMyActivity.class).setup().get();
        // The message is row 1 of the expandable list, so waiting for more than one entry waits
        // for it.
        MainLooper.idleUntil(() -> count(my, R.id.eListView) > 1);
        row(my, R.id.eListView, 1).performClick();
        Intent open = shadowOf(my).getNextStartedActivity();
        assertEquals(WxtMsgActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(mid, open.getStringExtra("id"));
        assertTrue(open.getBooleanExtra("mine", false));
        WxtMsgActivity msg = Robolectric.buildActivity(WxtMsgActivity.class, open).setup().get();
        // Views are searched under android.R.id.content so the detail's own title and name are
        // read.
        MainLooper.idleUntil(() -> text(msg.findViewById(android.R.id.content), R.id.tvTitle).equals("Old"));
        assertEquals("王芳", text(msg.findViewById(android.R.id.content), R.id.tvName));
        msg.findViewById(R.id.civLogo).performClick();
        Intent author = shadowOf(msg).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("1", author.getStringExtra("id"));
        row(msg, R.id.nGridView, 0).performClick();
        assertEquals(1, ((List<?>) shadowOf(msg).getNextStartedActivity().getSerializableExtra("photos")).size());
        // The item is looked up in the built menu, so a missing delete action fails here with a
        // null item.
        shadowOf(msg).clickMenuItem(menu(msg).findItem(R.id.action_delete).getItemId());
        confirm();
        MainLooper.idleUntil(msg::isFinishing);
        // 131 is the result code after deleting. Passing it back makes the list drop the message.
        assertEquals(131, shadowOf(msg).getResultCode());
        shadowOf(my).receiveResult(open, 131, shadowOf(msg).getResultIntent());
        MainLooper.idleUntil(() -> count(my, R.id.eListView) == 0);
        assertTrue(call("wxtmyinfolist", MsgWrapBean.class, "uid", "1").getList().isEmpty());

        send("13800000001", "1", "TYPE_USER:2", "title", "Second");
        Sessions.login(app, "13800000002", "123456");
        WxtMainActivity main = Robolectric.buildActivity(WxtMainActivity.class).setup().get();
        MainLooper.idleUntil(() -> count(main, R.id.eListView) > 1);
        assertEquals("Second", text(row(main, R.id.eListView, 1), R.id.tvTitle));
        row(main, R.id.eListView, 1).performClick();
        open = shadowOf(main).getNextStartedActivity();
        assertEquals(WxtMsgActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("uid"));
        // A recipient opening the older detail gets no delete action.
        assertNull(menu(Robolectric.buildActivity(WxtMsgActivity.class, open).setup().get()).findItem(R.id.action_delete));
    }

    @Test
    public void receivedDetailShowsTextPhotosVideoMarksReadAndDeletes() {
        String mid = send("13800000001", "1", "TYPE_USER:2", "title", "Trip", "text", "Trip text", "videoid", "50");
        Sessions.login(app, "13800000002", "123456");
        Intent it = new Intent(app, WxtReMsgInfoActivity.class).putExtra("id", mid).putExtra("isread", "0")
                .putExtra("type", "0").putExtra("mine", true);
        WxtReMsgInfoActivity a = Robolectric.buildActivity(WxtReMsgInfoActivity.class, it).setup().get();
        MainLooper.idleUntil(() -> a.tvTitle.getText().length() > 0);
        assertEquals("Trip", a.tvTitle.getText().toString());
        assertEquals("王芳", a.tvSendName.getText().toString());
        assertEquals("Trip text", a.tvContent.getText().toString());
        // Opening the received detail marks the message read on the server.
        assertEquals("1", call("wxtinfolist", MsgWrapBean.class, "uid", "2").getList().get(0).getIsread());
        // The video row is shown because the message was sent with video "50".
        assertEquals(View.VISIBLE, ((View) a.videoimg.getParent()).getVisibility());
        a.videoimg.performClick();
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoInfoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("50", video.getStringExtra("id"));
        row(a, R.id.nGridView, 0).performClick();
        Intent photo = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(1, ((List<?>) photo.getSerializableExtra("photos")).size());

        shadowOf(a).clickMenuItem(menu(a).findItem(R.id.action_delete).getItemId());
        confirm();
        MainLooper.idleUntil(a::isFinishing);
        assertEquals(131, shadowOf(a).getResultCode());
        assertTrue(call("wxtinfolist", MsgWrapBean.class, "uid", "2").getList().isEmpty());
    }

    @Test
    public void sentDetailCountsReadersListsThemAndDeletes() {
        String mid = send("13800000001", "1", "TYPE_USER:2,3", "title", "Meeting");
        Sessions.login(app, "13800000002", "123456");
        // Recipient 2 opens the message through the service directly. This makes one of the two
        // recipients a reader.
        call("wxtinfodetail", MsgBean.class, "uid", "2", "mid", mid, "isread", "0", "type", "0");
        Sessions.login(app, "13800000001", "123456");
        Intent it = new Intent(app, WxtMsgInfoActivity.class).putExtra("id", mid).putExtra("uid", "1")
                .putExtra("isread", "1").putExtra("type", "1").putExtra("mine", true);
        WxtMsgInfoActivity a = Robolectric.buildActivity(WxtMsgInfoActivity.class, it).setup().get();
        MainLooper.idleUntil(() -> a.tvTitle.getText().length() > 0);
        assertEquals("Meeting", a.tvTitle.getText().toString());
        // One read out of two recipients, shown as a count and a "/total" suffix.
        assertEquals("1", a.tvReadnumber.getText().toString());
        assertEquals("/2", a.tvReadtotal.getText().toString());
        assertEquals(2, a.readerContent.getChildCount());
        a.readerContent.performClick();
        Intent readers = shadowOf(a).getNextStartedActivity();
        assertEquals(WxtReaderActivity.class.getName(), readers.getComponent().getClassName());
        WxtReaderActivity r = Robolectric.buildActivity(WxtReaderActivity.class, readers).setup().get();
        // The reader who opened the message is listed first with a read time. The other recipient
        // shows only the unread label.
        assertEquals("李强", text(row(r, R.id.listView, 0), R.id.tvName));
        assertTrue(text(row(r, R.id.listView, 0), R.id.tvTime).endsWith(r.getString(R.string.label_read)));
        assertEquals(r.getString(R.string.label_unread), text(row(r, R.id.listView, 1), R.id.tvTime));

        shadowOf(a).clickMenuItem(menu(a).findItem(R.id.action_delete).getItemId());
        confirm();
        MainLooper.idleUntil(a::isFinishing);
        assertEquals(131, shadowOf(a).getResultCode());
        assertTrue(call("wxtmyinfolist", MsgWrapBean.class, "uid", "1").getList().isEmpty());
    }

    /** The options menu the screen builds, as the action bar asks for it. */
    private static Menu menu(Activity a) {
        // Building a RoboMenu and calling onCreateOptionsMenu directly yields the screen's real
        // items. A null findItem therefore means the action is absent.
        Menu m = new RoboMenu(a);
        a.onCreateOptionsMenu(m);
        return m;
    }

    @Test
    public void onlyStaffGetTheSendActions() {
        // "13800000001" gets both staff actions. "20150101" gets neither, as the end of the test
        // checks.
        Sessions.login(app, "13800000001", "123456");
        NewWxtMainActivity home = Robolectric.buildActivity(NewWxtMainActivity.class).setup().get();
        shadowOf(home).clickMenuItem(menu(home).findItem(R.id.action_send).getItemId());
        assertEquals(NewWxtPostActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        WxtMainActivity main = Robolectric.buildActivity(WxtMainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(menu(main).findItem(R.id.action_wxt_my).getItemId());
        assertEquals(WxtMyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Sessions.login(app, "20150101", "123456");
        assertNull(menu(Robolectric.buildActivity(NewWxtMainActivity.class).setup().get()).findItem(R.id.action_send));
        assertNull(menu(Robolectric.buildActivity(WxtMainActivity.class).setup().get()).findItem(R.id.action_wxt_my));
    }

    @Test
    public void aStrangerIsRefusedTheDetailsAndTheDeleteWithTheServersAnswer() {
        // The message goes only to user 2, so "20150101" is neither sender nor recipient.
        String mid = send("13800000001", "1", "TYPE_USER:2");
        Sessions.login(app, "20150101", "123456");
        Intent it = new Intent(app, WxtReMsgInfoActivity.class).putExtra("id", mid).putExtra("isread", "0")
                .putExtra("type", "0").putExtra("mine", true);
        WxtReMsgInfoActivity re = Robolectric.buildActivity(WxtReMsgInfoActivity.class, it).setup().get();
        // The server's refusal appears as a toast, and the loading indicator is still dismissed.
        MainLooper.idleUntil(() -> "无权进行此操作".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(re.loadView.isShowing());
        shadowOf(re).clickMenuItem(R.id.action_delete);
        confirm();
        // The stranger's delete is answered with the server's not-found message, and the screen
        // stays open.
        MainLooper.idleUntil(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(re.isFinishing());

        // Opens the sent detail with uid "3", which is not the sender of this message.
        it = new Intent(app, WxtMsgInfoActivity.class).putExtra("id", mid).putExtra("uid", "3")
                .putExtra("isread", "1").putExtra("type", "1").putExtra("mine", true);
        // Resets toast counting so the refused load and refused delete are exactly two toasts.
        ShadowToast.reset();
        WxtMsgInfoActivity sent = Robolectric.buildActivity(WxtMsgInfoActivity.class, it).setup().get();
        MainLooper.idleUntil(() -> "无权进行此操作".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(sent).clickMenuItem(R.id.action_delete);
        confirm();
        MainLooper.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("无权进行此操作", ShadowToast.getTextOfLatestToast());
        assertFalse(sent.isFinishing());
        // Neither refused delete removed the message from the sender's list.
        assertEquals(1, call("wxtmyinfolist", MsgWrapBean.class, "uid", "1").getList().size());
    }

    @Test
    public void aLongTextFoldsAndUnfolds() {
        // Twenty lines are enough for the fold toggle to appear.
        String mid = send("13800000001", "1", "TYPE_USER:2", "text", "line\n".repeat(20));
        Sessions.login(app, "13800000002", "123456");
        Intent it = new Intent(app, WxtReMsgInfoActivity.class).putExtra("id", mid).putExtra("isread", "0")
                .putExtra("type", "0").putExtra("mine", true);
        WxtReMsgInfoActivity a = Robolectric.buildActivity(WxtReMsgInfoActivity.class, it).setup().get();
        MainLooper.idleUntil(() -> a.showContent.getVisibility() == View.VISIBLE);
        // The folded text is capped at 14 lines. After the toggle the cap is 1000 and the button
        // reads the collapse label.
        assertEquals(14, a.tvContent.getMaxLines());
        a.showContent.performClick();
        assertEquals(a.getString(R.string.label_shou), a.showContent.getText().toString());
        assertEquals(1000, a.tvContent.getMaxLines());
    }
}
