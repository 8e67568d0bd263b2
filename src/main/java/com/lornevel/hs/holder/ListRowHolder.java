/*
 * Keeps the row's key and a count as plain values beside its two text views.
 */
package com.lornevel.hs.holder;

import android.widget.TextView;

/**
 * 显示标题(键)，及(次)标题(值)的Row布局的持有者
 */
public class ListRowHolder {
    public String key;
    public int count;
    public TextView titleText;
    public TextView subtitleText;
}
