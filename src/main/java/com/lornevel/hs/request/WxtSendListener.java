/*
 * Turns the send request's BaseBean into a post callback under "wxtsend". Success passes null for
 * both the data and the third argument, and failure passes the bean's getDesp() text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.base.BaseBean;

class WxtSendListener implements Response.Listener {
    final WxtMessageApi api;

    WxtSendListener(WxtMessageApi wxtMsgApi) {
        api = wxtMsgApi;
    }

    public void handleSent(BaseBean basebean) {
        if (basebean.valid()) {
            api.postCallback.blPostSuccess(null, "wxtsend", null);
            return;
        } else {
            api.postCallback.blPostFailure(basebean.getDesp(), "wxtsend");
            return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleSent((BaseBean) obj);
    }
}
