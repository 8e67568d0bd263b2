/*
 * Adds a label text view and a checkbox to the base position and label.
 */
package com.lornevel.hs.holder;

import android.widget.CheckBox;
import android.widget.TextView;

public class CheckableItemHolder extends BaseViewHolder {
    // 标题
    public TextView label2;
    public CheckBox checkBox;
}
