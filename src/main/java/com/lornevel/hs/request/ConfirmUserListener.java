/*
 * Handles the AddFriendReapBean from FriendApi.loadFriendRequests: when valid() holds, the whole
 * bean goes to dataCallback.blGetSuccess under "CONFIRM_USER", otherwise getDesp() goes to
 * blGetFailure under the same tag.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.AddFriendReapBean;

class ConfirmUserListener implements Response.Listener<AddFriendReapBean> {
    final FriendApi owner;

    ConfirmUserListener(FriendApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(AddFriendReapBean response) {
        handleConfirmUser(response);
    }

    public void handleConfirmUser(AddFriendReapBean result) {
        if (result.valid()) {
            owner.dataCallback.blGetSuccess(result, "CONFIRM_USER");
        } else {
            owner.dataCallback.blGetFailure(result.getDesp(), "CONFIRM_USER");
        }
    }
}
