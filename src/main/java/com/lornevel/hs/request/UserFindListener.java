/*
 * Handles the UserWrapBean from FriendApi.findUser: when valid() holds the whole bean goes to
 * dataCallback.blGetSuccess under "userfind", otherwise getDesp() goes to blGetFailure.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.UserWrapBean;

class UserFindListener implements Response.Listener<UserWrapBean> {
    final FriendApi owner;

    UserFindListener(FriendApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(UserWrapBean response) {
        handleUserFind(response);
    }

    public void handleUserFind(UserWrapBean result) {
        if (result.valid()) {
            owner.dataCallback.blGetSuccess(result, "userfind");
        } else {
            owner.dataCallback.blGetFailure(result.getDesp(), "userfind");
        }
    }
}
