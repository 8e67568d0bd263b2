/*
 * Callback for a tap on a member cell, given the group position and cell position.
 */
package com.lornevel.hs.adapter;

import android.view.View;

/**
 * 选中事件外部处理逻辑
 */
public interface OnGroupItemClickListener {
    void onClick(View view, int groupPosition, int childPosition);
}
