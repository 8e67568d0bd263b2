/*
 * Handles a BaseBean reply tagged "frienddel": valid() leads to postCallback.blPostSuccess with
 * null data and the stored IndexValue, otherwise blPostFailure with getDesp().
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.base.BaseBean;
import com.lornevel.hs.event.IndexValue;

class FriendDelListener implements Response.Listener<BaseBean> {
    /**
     * Typed as BaseApi, so any subclass can own it; FriendApi.deleteFriend creates it here.
     */
    final BaseApi owner;
    final IndexValue listener;

    FriendDelListener(BaseApi owner, IndexValue listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(BaseBean response) {
        handleFriendDel(response);
    }

    public void handleFriendDel(BaseBean result) {
        if (result.valid()) {
            owner.postCallback.blPostSuccess(null, "frienddel", listener);
        } else {
            owner.postCallback.blPostFailure(result.getDesp(), "frienddel");
        }
    }
}
