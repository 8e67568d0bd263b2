/*
 * Passes a parsed MsgWrapBean to the FriendCircleRequest data callback under "messagelist": valid
 * beans go to blGetSuccess, invalid ones to blGetFailure with their description.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.MsgWrapBean;

class MessageListResponseListener implements Response.Listener<MsgWrapBean> {

    private final FriendCircleRequest parent;

    MessageListResponseListener(FriendCircleRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(MsgWrapBean bean) {
        if (bean.valid()) {
            parent.dataCallback.blGetSuccess(bean, "messagelist");
        }
        else {
            parent.dataCallback.blGetFailure(bean.getDesp(), "messagelist");
        }
    }
}
