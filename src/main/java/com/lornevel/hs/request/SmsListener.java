/*
 * Turns the SMS request's BaseBean into a post callback under "reqsms". Success passes null for
 * both the data and the third argument, and failure passes the bean's getDesp() text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.base.BaseBean;

class SmsListener implements Response.Listener {

    final HomeApi api;

    SmsListener(HomeApi homeApi) {
        api = homeApi;
    }

    public void handleSmsSent(BaseBean basebean) {
        if (basebean.valid()) {
            api.postCallback.blPostSuccess(null, "reqsms", null);
        } else {
            api.postCallback.blPostFailure(basebean.getDesp(), "reqsms");
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleSmsSent((BaseBean) obj);
    }
}
