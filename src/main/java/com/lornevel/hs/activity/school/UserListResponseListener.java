/*
 * Volley listener that casts each response to UserWrapBean and, when it is valid, replaces
 * mUserSelected on FriendRandomListActivity and redraws the grid adapter.
 */
package com.lornevel.hs.activity.school;

import com.android.volley.Response;
import com.lornevel.hs.bean.UserWrapBean;

import java.util.ArrayList;

class UserListResponseListener implements Response.Listener{
    final FriendRandomListActivity activity;

    UserListResponseListener(FriendRandomListActivity activity){
        this.activity = activity;
    }

    public void handleUserList(UserWrapBean response) {

        // An invalid response keeps the previous list and skips the redraw.
        if (response.valid()) {
            activity.mUserSelected = response.getList();
            // A valid response with no list becomes an empty list, so the adapter's getCount
            // returns 0 rather than reading a null list.
            if(activity.mUserSelected == null)
                activity.mUserSelected = new ArrayList<>();

            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleUserList((UserWrapBean)response);
    }
}
