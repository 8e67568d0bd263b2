/*
 * Reports the info post result under "infopublish": a valid MsgRespBean goes to blPostSuccess with
 * a null IndexValue, an invalid one to blPostFailure with its description.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.MsgRespBean;

class InfoPostResponseListener implements Response.Listener<MsgRespBean> {

    private final FriendCircleRequest parent;

    InfoPostResponseListener(FriendCircleRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(MsgRespBean bean) {
        if (bean.valid()) {
            parent.postCallback.blPostSuccess(bean, "infopublish", null);
        }
        else {
            parent.postCallback.blPostFailure(bean.getDesp(), "infopublish");
        }
    }
}
