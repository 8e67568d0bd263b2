/*
 * Robolectric tests for NoticeActivity and ActiveInfoActivity. The notice test has user 1 comment
 * on user 3's post, logs in as user 3, and checks that the notice row opens the commented message.
 * The event test joins event 40, checks the server's enrollment and that a reopened page keeps the
 * join button disabled, then checks that a guest's join is refused with a toast.
 */
package com.lornevel.hs.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoticeAndEventTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @Test
    public void noticesListRepliesAndOpenTheirMessage() {
        String mid = TestServer.api("infopublish?uid=3&kind=0&text=hello").replaceAll(".*\"mid\":\"(\\d+)\".*", "$1");
        // User 1 comments on user 3's post, which gives the owner exactly one notice carrying the
        // comment text.
        TestServer.api("infocomment?uid=1&mid=" + mid + "&comment=nice");
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, new Intent()).setup().get();
        MainLooper.idleUntil(() -> notices.data.size() == 1);
        assertEquals("nice", notices.data.get(0).getText());
        ListView list = notices.findViewById(R.id.listView);
        // The row is built straight from the adapter and clicked; it opens BoardMsgActivity with
        // the commented post's mid as "id".
        list.getAdapter().getView(0, null, list).performClick();
        Intent open = shadowOf(notices).getNextStartedActivity();
        assertEquals(BoardMsgActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(mid, open.getStringExtra("id"));
    }

    @Test
    public void joiningAnEventDisablesTheButtonAndGuestsAreRefused() {
        Sessions.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
        ActiveInfoActivity event = Robolectric.buildActivity(ActiveInfoActivity.class,
                new Intent().putExtra("id", "40").putExtra("title", "open day")).setup().get();
        // The join button is disabled until the event has loaded, so the test waits for it to
        // become enabled before clicking.
        MainLooper.idleUntil(() -> event.bJoin.isEnabled());
        event.bJoin.performClick();
        // A successful join disables the button again and shows the success toast, and the server
        // records enrollFlag "1".
        MainLooper.idleUntil(() -> !event.bJoin.isEnabled());
        assertEquals(event.getString(R.string.label_control_success), ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.api("activeinfo?mid=40&uid=1").contains("\"enrollFlag\":\"1\""));
        ActiveInfoActivity again = Robolectric.buildActivity(ActiveInfoActivity.class,
                new Intent().putExtra("id", "40")).setup().get();
        WebView page = again.findViewById(R.id.webView);
        // Waits for the page to be loaded into the WebView, the sign that the event data arrived;
        // the button then stays disabled because the server reports the enrollment.
        MainLooper.idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertFalse(again.bJoin.isEnabled());

        Sessions.reload(event).loginAsGuest();
        ActiveInfoActivity guest = Robolectric.buildActivity(ActiveInfoActivity.class,
                new Intent().putExtra("id", "40")).setup().get();
        // For a guest the button is still enabled after loading; the refusal only comes as a toast
        // after the click.
        MainLooper.idleUntil(() -> guest.bJoin.isEnabled());
        guest.bJoin.performClick();
        MainLooper.idleUntil(() -> "游客不能进行此操作，请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
