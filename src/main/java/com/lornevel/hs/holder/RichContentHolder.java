/*
 * Holds an article-style row: title, cover, summary, author avatar, author, date, a content layout
 * with a divider, and a WebView for rendered content, plus the inherited position and label.
 */
package com.lornevel.hs.holder;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RichContentHolder extends BaseViewHolder {

    public TextView title;
    public ImageView cover;
    public TextView summary;
    public ImageView avatar;
    public TextView author;
    public TextView date;
    public LinearLayout contentLayout;
    public View divider;
    public WebView webView;
}
