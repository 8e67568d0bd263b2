/*
 * Passes a parsed ReplyListBean to the data callback under "NewReplyList": valid beans go to
 * blGetSuccess, invalid ones to blGetFailure with the bean's description.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.ReplyListBean;

class NewReplyListResponseListener implements Response.Listener<ReplyListBean> {

    private final FriendCircleRequest parent;

    NewReplyListResponseListener(FriendCircleRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(ReplyListBean bean) {
        if (bean.valid()) {
            parent.dataCallback.blGetSuccess(bean, "NewReplyList");
        }
        else {
            parent.dataCallback.blGetFailure(bean.getDesp(), "NewReplyList");
        }
    }
}
