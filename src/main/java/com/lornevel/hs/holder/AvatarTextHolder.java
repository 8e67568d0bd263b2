/*
 * Holds avatar, name and detail views for a row, along with the inherited position and label.
 */
package com.lornevel.hs.holder;

import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 包括：头像，名称，详细信息
 */
public class AvatarTextHolder extends BaseViewHolder {

    public CircleImageView avatar;
    public TextView name;
    public TextView detail;
}
