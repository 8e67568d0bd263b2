/*
 * Item click handler for the FriendRandomListActivity user grid: it opens UserHomeActivity with
 * the uid of the user at the tapped position, read from mUserSelected, so positions follow the
 * adapter's order.
 */
package com.lornevel.hs.activity.school;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lornevel.hs.activity.home.UserHomeActivity;

class UserItemClickListener implements AdapterView.OnItemClickListener {
    final FriendRandomListActivity activity;

    UserItemClickListener(FriendRandomListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity,UserHomeActivity.class);
        intent.putExtra("id",activity.mUserSelected.get(position).getUid());
        activity.startActivity(intent);
    }
}
