/*
 * Callback for a group's select control, given the header view and the group position.
 */
package com.lornevel.hs.adapter;

import android.view.View;

/**
 * 选中事件外部处理逻辑
 */
public interface OnGroupSelectListener {
    void onGroupSelect(View view, int groupPosition);
}
