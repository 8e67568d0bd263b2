/*
 * Adds an icon, title, detail text and a Switch toggle to a checkable row, so it also carries the
 * inherited checkbox.
 */
package com.lornevel.hs.holder;

import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

/**
 * 包括：
 * ICON
 * 标题
 * 切换开关
 * 一行介绍
 */
public class SwitchItemHolder extends CheckableItemHolder {
    public ImageView icon;
    public TextView title;
    public TextView detail;
    public Switch toggle;
}
