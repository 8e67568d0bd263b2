/*
 * Like ImageTextItemHolder, but also keeps the row's LinearLayout container beside the icon, title
 * and subtitle views.
 */
package com.lornevel.hs.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImageTextRowHolder extends BaseViewHolder {

    public LinearLayout container;
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
}
