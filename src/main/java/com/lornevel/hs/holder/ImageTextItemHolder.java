/*
 * Holds the icon, title and subtitle views of a standard row, plus the position and label from
 * BaseViewHolder.
 */
package com.lornevel.hs.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 标准项视图持有者。
 * 包括：
 * 图标(icon)
 * 标题(title)
 * 副标题(subtitle)
 */
public class ImageTextItemHolder extends BaseViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
}
