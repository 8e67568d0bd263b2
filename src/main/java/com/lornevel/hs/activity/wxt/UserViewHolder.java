/*
 * Caches a grid row's avatar, name and flag views, so GroupUserAdapter and
 * GroupMemberClickListener can reach them through the row's tag without repeated lookups.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.ImageView;
import android.widget.TextView;

import com.lornevel.hs.holder.CheckableItemHolder;

import de.hdodenhof.circleimageview.CircleImageView;

class UserViewHolder extends CheckableItemHolder {
    public CircleImageView avatarView;
    public TextView nameView;
    public ImageView flagView;

    final WxtGroupGreatActivity activity;

    UserViewHolder(WxtGroupGreatActivity a) {
        activity = a;
    }
}
