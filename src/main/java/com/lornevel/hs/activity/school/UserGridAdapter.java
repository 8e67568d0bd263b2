/*
 * Grid adapter that shows the users in mUserSelected of a FriendRandomListActivity. It reads the
 * list through the activity on every call, so a list replaced there is picked up after
 * notifyDataSetChanged. Each cell shows an avatar, the real name and a flag icon.
 */
package com.lornevel.hs.activity.school;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.util.PhotoLoader;

import de.hdodenhof.circleimageview.CircleImageView;

class UserGridAdapter extends BaseAdapter {
    final FriendRandomListActivity activity;

    UserGridAdapter(FriendRandomListActivity activity) {
        this.activity = activity;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UserGridHolder holder;

        // Views are inflated only when no recycled cell is given; the holder is stored as the tag
        // so later calls reuse the found children instead of searching again.
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.school_friend_griditem, null);
            holder = new UserGridHolder(activity);

            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.logoView = (CircleImageView) convertView.findViewById(R.id.civlogo);
            holder.flagView = (ImageView) convertView.findViewById(R.id.gidflag);
            convertView.setTag(holder);
        } else {
            holder = (UserGridHolder) convertView.getTag();
        }

        PhotoLoader.displayMaleAvatar(activity.mUserSelected.get(position).getLogo(), holder.logoView);

        holder.nameView.setText(activity.mUserSelected.get(position).getRealname());
        // The flag is hidden for users of kind 1 and shown for every other kind, and both branches
        // set it because recycled cells keep their last visibility.
        if (activity.mUserSelected.get(position).getKind() == 1) {
            holder.flagView.setVisibility(View.GONE);
        } else {
            holder.flagView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
