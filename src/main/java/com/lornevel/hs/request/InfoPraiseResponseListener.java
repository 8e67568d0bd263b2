/*
 * Reports a praise post result under "infopraise", handing the valid MsgRespBean and the caller's
 * IndexValue to blPostSuccess, or the bean's description to blPostFailure.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.MsgRespBean;
import com.lornevel.hs.event.IndexValue;

class InfoPraiseResponseListener implements Response.Listener<MsgRespBean> {

    private final FriendCircleRequest parent;
    /**
     * Supplied when the request is built and returned only on success; failure reports carry no
     * IndexValue.
     */
    private final IndexValue callback;

    InfoPraiseResponseListener(FriendCircleRequest parent, IndexValue callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onResponse(MsgRespBean bean) {
        if (bean.valid()) {
            parent.postCallback.blPostSuccess(bean, "infopraise", callback);
        }
        else {
            parent.postCallback.blPostFailure(bean.getDesp(), "infopraise");
        }
    }
}
