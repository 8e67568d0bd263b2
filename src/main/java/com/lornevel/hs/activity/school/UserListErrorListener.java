/*
 * Error listener for the user list request of FriendRandomListActivity; a failed request leaves
 * the current list and grid as they are.
 */
package com.lornevel.hs.activity.school;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserListErrorListener implements Response.ErrorListener {
    final FriendRandomListActivity activity;

    UserListErrorListener(FriendRandomListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
