/*
 * Adds an icon, a second title and subtitle pair, and three buttons in a container to
 * BaseRichHolder's views, under a root layout.
 */
package com.lornevel.hs.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevel.hs.view.ButtonView;

/**
 * 包括：
 * 图标
 * 标题
 * 副标题
 * 按钮容器(主按钮,副按钮,更多按钮)
 */
public class ButtonBarHolder extends BaseRichHolder {
    public RelativeLayout root;
    public ImageView icon;
    /**
     * Separate from the inherited title and subtitle fields.
     */
    public TextView title2;
    public TextView subtitle2;
    public LinearLayout buttonContainer;
    public ButtonView acceptButton;
    public ButtonView rejectButton;
    public ButtonView moreButton;
}
