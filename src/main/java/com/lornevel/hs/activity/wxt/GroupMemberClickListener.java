/*
 * Toggles a member's checked state when a grid row in WxtGroupGreatActivity is tapped. The tapped
 * user is looked up in mUserSelected by position, and whether that user is already in mUserChecked
 * decides which way the toggle goes. The row's flag image is swapped in place through the
 * UserViewHolder that GroupUserAdapter stored in the row's tag, so no adapter refresh is needed.
 */
package com.lornevel.hs.activity.wxt;

import android.view.View;
import android.widget.AdapterView;

import com.lornevel.hs.R;

class GroupMemberClickListener implements AdapterView.OnItemClickListener {

    final WxtGroupGreatActivity activity;

    GroupMemberClickListener(WxtGroupGreatActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.mUserChecked.contains(activity.mUserSelected.get(position))) {
            UserViewHolder holder = (UserViewHolder) view.getTag();
            holder.flagView.setBackgroundResource(R.drawable.wxt_customgroups_unselect);
            activity.mUserChecked.remove(activity.mUserSelected.get(position));
        } else {
            UserViewHolder holder = (UserViewHolder) view.getTag();
            holder.flagView.setBackgroundResource(R.drawable.wxt_customgroups_select);
            activity.mUserChecked.add(activity.mUserSelected.get(position));
        }
    }
}
