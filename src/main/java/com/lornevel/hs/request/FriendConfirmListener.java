/*
 * Handles the BaseBean reply to FriendApi.confirmFriend: when valid() holds, the int action the
 * caller sent is passed to blPostSuccess as the data, tagged "friendconfirm" with the caller's
 * IndexValue; otherwise blPostFailure gets getDesp().
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.base.BaseBean;
import com.lornevel.hs.event.IndexValue;

class FriendConfirmListener implements Response.Listener<BaseBean> {
    final FriendApi owner;
    /**
     * Kept as the int, not the string sent to the server.
     */
    final int action;
    final IndexValue listener;

    FriendConfirmListener(FriendApi owner, int action, IndexValue listener) {
        this.owner = owner;
        this.action = action;
        this.listener = listener;
    }

    @Override
    public void onResponse(BaseBean response) {
        handleFriendConfirm(response);
    }

    public void handleFriendConfirm(BaseBean result) {
        if (result.valid()) {
            owner.postCallback.blPostSuccess(action, "friendconfirm", listener);
        } else {
            owner.postCallback.blPostFailure(result.getDesp(), "friendconfirm");
        }
    }
}
