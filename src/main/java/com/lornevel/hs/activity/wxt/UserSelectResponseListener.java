/*
 * Loads the user list reply into the user selection screen. A valid reply stores the list in data
 * and, when it is not empty, clears the adapter's current items, sets the new list and redraws.
 * The loading indicator is hidden on every path.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.Toast;

import com.android.volley.Response;
import com.lornevel.hs.bean.UserWrapBean;

class UserSelectResponseListener implements Response.Listener<UserWrapBean> {

    final WxtUserSelectActivity activity;

    UserSelectResponseListener(WxtUserSelectActivity activity) {
        this.activity = activity;
    }

    public void handleUserListResponse(UserWrapBean resp) {
        if (resp.valid()) {
            activity.data = resp.getList();
            // A null or empty list leaves the grid showing its previous items.
            if (activity.data != null && activity.data.size() > 0) {
                activity.adapter.getItems().clear();
                activity.adapter.setItems(activity.data);
                activity.adapter.notifyDataSetChanged();

                for (int i = 0; i < activity.mUserChecked.size(); i++) {
                }
            }

            activity.hideLoading();
        } else {
            Toast.makeText(activity, resp.getDesp(), Toast.LENGTH_SHORT).show();
            activity.hideLoading();
        }
    }

    @Override
    public void onResponse(UserWrapBean response) {
        handleUserListResponse(response);
    }
}
