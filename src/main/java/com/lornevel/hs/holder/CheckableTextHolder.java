/*
 * Adds title, extra and summary texts, a second checkbox and a plain text value to a checkable
 * row.
 */
package com.lornevel.hs.holder;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * 包括：
 * 标题
 * 其它文字
 * 摘要
 * 复选
 */
public class CheckableTextHolder extends CheckableItemHolder {
    public TextView title;
    public TextView extra;
    public TextView summary;
    public CheckBox checkBox2;

    public String text;
}
