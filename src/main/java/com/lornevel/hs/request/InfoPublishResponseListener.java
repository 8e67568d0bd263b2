/*
 * Reports the service publish result under "InfoPublish4Service": a valid MsgRespBean goes to
 * blPostSuccess with a null IndexValue, an invalid one to blPostFailure with its description.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.MsgRespBean;

class InfoPublishResponseListener implements Response.Listener<MsgRespBean> {

    private final FriendCircleRequest parent;

    InfoPublishResponseListener(FriendCircleRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(MsgRespBean bean) {
        if (bean.valid()) {
            parent.postCallback.blPostSuccess(bean, "InfoPublish4Service", null);
        }
        else {
            parent.postCallback.blPostFailure(bean.getDesp(), "InfoPublish4Service");
        }
    }
}
