/*
 * Holds an icon view and its own position field, without extending BaseViewHolder.
 */
package com.lornevel.hs.holder;

import android.widget.ImageView;

/**
 * 图标布局之持有者
 */
public class IconHolder {
    public int position;
    public ImageView icon;
}
