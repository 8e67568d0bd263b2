/*
 * Handles the UserWrapBean from FriendApi.loadFriendList: when valid() holds the whole bean goes
 * to dataCallback.blGetSuccess under "friendlist", otherwise getDesp() goes to blGetFailure.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.UserWrapBean;

class FriendListListener implements Response.Listener<UserWrapBean> {
    final FriendApi owner;

    FriendListListener(FriendApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(UserWrapBean response) {
        handleFriendList(response);
    }

    public void handleFriendList(UserWrapBean result) {
        if (result.valid()) {
            owner.dataCallback.blGetSuccess(result, "friendlist");
        } else {
            owner.dataCallback.blGetFailure(result.getDesp(), "friendlist");
        }
    }
}
