/*
 * Hides the activity's loading indicator when a page finishes, and sends image links to the
 * activity's photoClick instead of loading them.
 */
package com.lornevel.hs.activity.sys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebActivityClient extends WebViewClient {

    final WebActivity activity;

    WebActivityClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.hideLoading();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 有图片时跳转图片浏览器
        if (url.contains(".jpg") || url.contains(".png")) {
            activity.photoClick(url);
            return true;
        }
        return false;
    }
}
