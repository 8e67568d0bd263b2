/*
 * Feeds WxtGroupGreatActivity's mUserSelected list to a grid, one row per user showing avatar,
 * real name and a selected or unselected flag. The flag follows whether the user is in
 * mUserChecked, the same set GroupMemberClickListener toggles, so both classes must use the same
 * two flag images.
 */
package com.lornevel.hs.activity.wxt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.util.PhotoLoader;

import de.hdodenhof.circleimageview.CircleImageView;

class GroupUserAdapter extends BaseAdapter {

    final WxtGroupGreatActivity activity;

    GroupUserAdapter(WxtGroupGreatActivity a) {
        activity = a;
    }

    @Override
    public int getCount() {
        return activity.mUserSelected.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.mUserSelected.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each row reports id 0, so rows are told apart by position only.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder holder;
        // A new row is inflated only when there is nothing to recycle. Its views are looked up
        // once and kept in a UserViewHolder in the row's tag, which GroupMemberClickListener later
        // reads back.
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.wxt_userdelet_griditem, null);
            holder = new UserViewHolder(activity);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.civlogo);
            holder.flagView = (ImageView) convertView.findViewById(R.id.gidflag);

            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }

        // Avatar, name and flag are set again on every call, because a recycled row still shows
        // the previous user.
        PhotoLoader.displayMaleAvatar(activity.mUserSelected.get(position).getLogo(), holder.avatarView);
        holder.nameView.setText(activity.mUserSelected.get(position).getRealname());
        if (activity.mUserChecked.contains(activity.mUserSelected.get(position))) {
            holder.flagView.setBackgroundResource(R.drawable.wxt_customgroups_select);
        } else {
            holder.flagView.setBackgroundResource(R.drawable.wxt_customgroups_unselect);
        }
        return convertView;
    }
}
