package com.lornevel.hs.activity.sys;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PushedActivity;
import com.lornevel.hs.bean.PhotoBean;
import com.lornevel.hs.net.UrlBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 网页: shows "url" under "title"; subclasses load their own html. A tap on a picture of the page
 * opens it in the photo viewer, among the page's other pictures.
 */
public class WebActivity extends PushedActivity {
    /** The src of every img tag; group 1 is the address. */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src=[\"']([^\"']+)[\"'][^>]*>", Pattern.CASE_INSENSITIVE);

    protected WebView webView;
    protected List<PhotoBean> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new WebActivityClient(this));

        Intent intent = getIntent();
        if (intent.getStringExtra("title") != null) {
            setTitle(intent.getStringExtra("title"));
        }
        if (intent.getStringExtra("url") != null) {
            showLoading();
            webView.loadUrl(intent.getStringExtra("url"));
        }
    }

    /**
     * Gives each picture the server's address when it has none, and wraps it in a link to
     * itself, so that a tap on it comes to WebActivityClient.
     */
    protected String wrapImageURI(String html) {
        if (html == null) {
            return "";
        }
        Matcher m = IMG_SRC.matcher(html);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String src = m.group(1);
            String uri = src.startsWith("http") ? src : UrlBuilder.getInstance().getDomainUrl(src);
            String img = m.group(0).replace(src, uri);
            m.appendReplacement(sb, Matcher.quoteReplacement("<a href=\"" + uri + "\">" + img + "</a>"));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Collects the page's pictures, in page order, for the photo viewer.
     */
    protected void getImages(String html) {
        images.clear();
        Matcher m = IMG_SRC.matcher(html);
        while (m.find()) {
            PhotoBean bean = new PhotoBean();
            bean.setUri(m.group(1));
            images.add(bean);
        }
    }

    void photoClick(String url) {
        int index = 0;
        for (int i = 0; i < images.size(); i++) {
            if (url.equals(images.get(i).getUri())) {
                index = i;
            }
        }
        List<PhotoBean> photos = images;
        if (images.isEmpty()) {
            PhotoBean bean = new PhotoBean();
            bean.setUri(url);
            photos = new ArrayList<>();
            photos.add(bean);
        }
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("photos", (Serializable) photos);
        intent.putExtra("index", index);
        startActivity(intent);
    }
}
