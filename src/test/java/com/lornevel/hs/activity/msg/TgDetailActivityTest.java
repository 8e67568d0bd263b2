/*
 * Robolectric tests for TgDetailActivity, which loads an event by its "id" extra and shows it in a
 * WebView, with the "title" extra in the action bar. A loading dialog stays up until the WebView
 * client reports that the page finished. An id the server does not know gives an error toast,
 * loads no page, and leaves the dialog closed.
 */
package com.lornevel.hs.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class TgDetailActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
        // Only reloads the session, with no login call, so these tests run without a logged-in
        // user.
        Sessions.reload(RuntimeEnvironment.getApplication());
    }

    /** Opened as a campus article's event link opens it: the event id and title. */
    private static TgDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TgDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", "家长开放日报名");
        return Robolectric.buildActivity(TgDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheEventPageUnderItsTitle() {
        TgDetailActivity activity = open("40");
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));
        // The HTML is loaded with loadDataWithBaseURL once the server answers, so the test waits
        // until the shadow has recorded such a load.
        MainLooper.idleUntil(() -> web.getLastLoadDataWithBaseURL() != null);
        String html = web.getLastLoadDataWithBaseURL().data;
        // The page puts the title in an h1, then wraps the event's content, itself a paragraph,
        // inside another p element.
        assertTrue(html, html.contains("<h1 style=\"font-size:20px;\">家长开放日报名</h1><p><p>本周六上午九点，欢迎家长来校参观。</p></p>"));
        TextView title = activity.getActionBar().getCustomView().findViewById(R.id.tvTitle);
        assertEquals("家长开放日报名", title.getText().toString());
        // The loading dialog is still up at this point because no page-finished callback has
        // arrived yet.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The WebView tells its client that the page finished: the loading dialog goes.
        web.getWebViewClient().onPageFinished((WebView) activity.findViewById(R.id.webView), null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anUnknownEventShowsTheServersError() {
        // Event 99 does not exist on the test server, so the request ends in an error.
        TgDetailActivity activity = open("99");
        MainLooper.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
        // On error nothing is loaded into the WebView, and the loading dialog is dismissed rather
        // than left up.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
