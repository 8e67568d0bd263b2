/*
 * Holder for one cell of the member removal grid. UserDeletAdapter fills its name, avatar and flag
 * views on inflation and keeps it as the cell's tag.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.ImageView;
import android.widget.TextView;

import com.lornevel.hs.holder.CheckableItemHolder;

import de.hdodenhof.circleimageview.CircleImageView;

class UserDeletViewHolder extends CheckableItemHolder {

    public TextView nameView;
    public CircleImageView logoView;
    public ImageView flagView;

    final WxtUserDeletActivity activity;
    UserDeletViewHolder(WxtUserDeletActivity activity) {
        this.activity = activity;
    }
}
