/*
 * Reports the share post result on the post callback under "FriendShareResData": a valid
 * MsgRespBean is passed on with a null IndexValue, while an invalid one yields its description as
 * the failure.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.MsgRespBean;

class FriendShareResponseListener implements Response.Listener<MsgRespBean> {

    private final FriendCircleRequest parent;

    FriendShareResponseListener(FriendCircleRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(MsgRespBean bean) {
        if (bean.valid()) {
            parent.postCallback.blPostSuccess(bean, "FriendShareResData", null);
        }
        else {
            parent.postCallback.blPostFailure(bean.getDesp(), "FriendShareResData");
        }
    }
}
