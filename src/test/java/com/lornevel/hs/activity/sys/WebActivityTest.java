/*
 * Checks the web screen: it loads the url extra into its WebView and shows the title extra in the
 * action bar's custom title. Its WebViewClient, read through the shadow, lets an ordinary page
 * link load in place. For the picture link tested, it instead opens PhotoActivity with a one-item
 * photos list.
 */
package com.lornevel.hs.activity.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.PhotoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void loadsTheUrlUnderItsTitleAndATappedPictureOpensInTheViewer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("url", "http://127.0.0.1:8086/hs/page.html");
        intent.putExtra("title", "通知");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1:8086/hs/page.html", shadowOf(activity.webView).getLastLoadedUrl());
        TextView title = activity.getActionBar().getCustomView().findViewById(R.id.tvTitle);
        assertEquals("通知", title.getText().toString());

        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // False means the WebView handles this navigation itself, and no activity is started for
        // the html page.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "http://127.0.0.1:8086/hs/next.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // This picture URL is claimed, so the call returns true, and the URL goes to the viewer
        // instead of the WebView.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "http://127.0.0.1:8086/hs/upload/1.png"));
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), viewer.getComponent().getClassName());
        List<PhotoBean> photos = (List<PhotoBean>) viewer.getSerializableExtra("photos");
        assertEquals("http://127.0.0.1:8086/hs/upload/1.png", photos.get(0).getUri());
    }
}
