/*
 * Holds a section's header, body and footer layouts with their texts and nested list, on top of
 * BaseRichHolder's views.
 */
package com.lornevel.hs.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevel.hs.adapter3.MsgAdapter;
import com.lornevel.hs.adapter3.PhotoAdapter;
import com.lornevel.hs.view.NoScrollListView;

/**
 * 列表Section布局持有者
 * 可用于简单列表及多级列表
 */
public class ListSectionHolder extends BaseRichHolder {
    public LinearLayout headerLayout;
    public TextView headerTitle;
    public TextView countText;
    public LinearLayout bodyLayout;
    /**
     * Nested list in the section body, fed by one of the adapter fields below.
     */
    public NoScrollListView listView;
    public TextView emptyText;
    public LinearLayout footerLayout;
    public TextView moreText;

    // 为简单列表提供的属性
    public PhotoAdapter itemAdapter;
    // 为多级列表提供的属性
    public MsgAdapter detailAdapter;
}
