/*
 * Intercepts link navigation in campus page WebViews: a URL containing .jpg or .png goes to the
 * adapter's onPhotoClick and is consumed, and any other URL loads normally.
 */
package com.lornevel.hs.pager;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CampusWebViewClient extends WebViewClient {
    final CampusAdapter adapter;

    CampusWebViewClient(CampusAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains(".jpg")
                || url.contains(".png")) {
            adapter.onPhotoClick(url);
            // Returning true keeps the WebView from navigating to the image itself.
            return true;
        }
        return false;
    }
}
