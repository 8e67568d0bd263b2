/*
 * Grid adapter for the member removal screen, backed by the activity's mUserSelected list. Each
 * cell shows the user's avatar and real name, plus a flag image showing whether the user is in
 * mUserChecked. UserDeletClickListener changes that set and flips the same flag image when a cell
 * is tapped.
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

class UserDeletAdapter extends BaseAdapter {

    final WxtUserDeletActivity activity;
    UserDeletAdapter(WxtUserDeletActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Reads the live list on every call, so a change to mUserSelected needs a redraw before
        // the grid shows it.
        return activity.mUserSelected.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.mUserSelected.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View v, ViewGroup p) {

        UserDeletViewHolder holder;
        // A recycled cell reuses the holder stored as its tag, so findViewById runs only when a
        // cell is first inflated.
        if (v == null) {
            v = activity.inflater.inflate(R.layout.wxt_userdelet_griditem, null);
            holder = new UserDeletViewHolder(activity);
            holder.nameView = (TextView) v.findViewById(R.id.tvName);
            holder.logoView = (CircleImageView) v.findViewById(R.id.civlogo);
            holder.flagView = (ImageView) v.findViewById(R.id.gidflag);
            v.setTag(holder);
        } else {
            holder = (UserDeletViewHolder) v.getTag();
        }

        PhotoLoader.displayMaleAvatar(activity.mUserSelected.get(i).getLogo(), holder.logoView);
        holder.nameView.setText(activity.mUserSelected.get(i).getRealname());

        // contains relies on the items' equals method. The flag is reset on every bind, so a
        // recycled cell never keeps the state of the user it showed before.
        if(activity.mUserChecked.contains(activity.mUserSelected.get(i))){
            holder.flagView.setBackgroundResource(R.drawable.wxt_customgroups_select);
        }else{
            holder.flagView.setBackgroundResource(R.drawable.wxt_customgroups_unselect);
        }

        return v;
    }
}
