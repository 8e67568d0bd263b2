/*
 * Toggles a user's membership in mUserChecked when a cell of the removal grid is tapped, and
 * changes the tapped cell's flag image directly instead of redrawing the grid.
 */
package com.lornevel.hs.activity.wxt;

import android.view.View;
import android.widget.AdapterView;

import com.lornevel.hs.R;

class UserDeletClickListener implements AdapterView.OnItemClickListener {

    final WxtUserDeletActivity activity;
    UserDeletClickListener(WxtUserDeletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The user at position in mUserSelected decides the branch. The holder stored as the
        // view's tag by UserDeletAdapter gives access to flagView.
        if(activity.mUserChecked.contains(activity.mUserSelected.get(position))){
            ((UserDeletViewHolder)view.getTag()).flagView.setBackgroundResource(R.drawable.wxt_customgroups_unselect);
            activity.mUserChecked.remove(activity.mUserSelected.get(position));
        }else{
            ((UserDeletViewHolder)view.getTag()).flagView.setBackgroundResource(R.drawable.wxt_customgroups_select);
            activity.mUserChecked.add(activity.mUserSelected.get(position));
        }
    }
}
