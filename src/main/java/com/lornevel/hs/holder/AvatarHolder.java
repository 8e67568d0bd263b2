/*
 * Holds the circular avatar, name text and badge image of a row; unlike most holders here it has
 * no position or label.
 */
package com.lornevel.hs.holder;

import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 一个最简单的列表项持有者的定义
 */
public class AvatarHolder {

    public CircleImageView avatar;
    public TextView name;
    public ImageView badge;
}
