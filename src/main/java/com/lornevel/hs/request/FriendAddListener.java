/*
 * Handles the BaseBean reply to FriendApi.addFriend: a valid() result calls
 * postCallback.blPostSuccess with null data, the tag "friendadd" and the caller's IndexValue, and
 * any other result calls blPostFailure with getDesp().
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.base.BaseBean;
import com.lornevel.hs.event.IndexValue;

class FriendAddListener implements Response.Listener<BaseBean> {
    final FriendApi owner;
    final IndexValue listener;

    FriendAddListener(FriendApi owner, IndexValue listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(BaseBean response) {
        handleFriendAdd(response);
    }

    public void handleFriendAdd(BaseBean result) {
        if (result.valid()) {
            owner.postCallback.blPostSuccess(null, "friendadd", listener);
        } else {
            owner.postCallback.blPostFailure(result.getDesp(), "friendadd");
        }
    }
}
