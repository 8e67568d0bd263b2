/*
 * Reports an un-praise post result under "info_un_praise", passing the valid MsgRespBean with the
 * caller's IndexValue to blPostSuccess, or the bean's description to blPostFailure.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.MsgRespBean;
import com.lornevel.hs.event.IndexValue;

class InfoUnPraiseResponseListener implements Response.Listener<MsgRespBean> {

    private final FriendCircleRequest parent;
    /**
     * Returned only with a successful result, so the receiver can pair the reply with what it
     * supplied.
     */
    private final IndexValue callback;

    InfoUnPraiseResponseListener(FriendCircleRequest parent, IndexValue callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onResponse(MsgRespBean bean) {
        if (bean.valid()) {
            parent.postCallback.blPostSuccess(bean, "info_un_praise", callback);
        }
        else {
            parent.postCallback.blPostFailure(bean.getDesp(), "info_un_praise");
        }
    }
}
