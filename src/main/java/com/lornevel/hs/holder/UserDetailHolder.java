/*
 * Adds user detail views to BaseRichHolder: container, avatar2 (separate from the inherited
 * avatar), nickname, real name, phone, status and an action button.
 */
package com.lornevel.hs.holder;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 用户的详细信息。
 *
 * 头像
 * 昵称
 * 姓名
 * 手机
 * 状态
 * 按钮
 */
public class UserDetailHolder extends BaseRichHolder {
    public RelativeLayout container;
    public CircleImageView avatar2;
    public TextView nickname;
    public TextView realname;
    public TextView phone;
    public TextView status;
    public Button actionButton;
}
