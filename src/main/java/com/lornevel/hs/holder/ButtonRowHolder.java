/*
 * Adds a heading, summary, footer and three buttons inside a container to BaseRichHolder's views;
 * title3 is distinct from the inherited title.
 */
package com.lornevel.hs.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevel.hs.view.ButtonView;

/**
 * 包括：
 * 主标题
 * 概述
 * 尾巴
 * 按钮容器：主按钮 副按钮 次按钮
 */
public class ButtonRowHolder extends BaseRichHolder {
    public TextView title3;
    public TextView summary;
    public TextView footer;
    public LinearLayout buttonContainer;
    public ButtonView primaryButton;
    public ButtonView secondaryButton;
    public ButtonView tertiaryButton;
}
