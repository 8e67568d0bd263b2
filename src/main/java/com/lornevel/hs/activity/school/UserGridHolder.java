/*
 * View holder for one cell of UserGridAdapter, keeping the name text, round avatar and flag image
 * found at inflate time, plus the owning FriendRandomListActivity.
 */
package com.lornevel.hs.activity.school;

import android.widget.ImageView;
import android.widget.TextView;

import com.lornevel.hs.holder.CheckableItemHolder;

import de.hdodenhof.circleimageview.CircleImageView;

class UserGridHolder extends CheckableItemHolder{
    final FriendRandomListActivity activity;
    public TextView nameView;
    public CircleImageView logoView;
    public ImageView flagView;

    UserGridHolder(FriendRandomListActivity activity){
        this.activity = activity;
    }
}
