/*
 * Routes a parsed MsgWrapBean from an ActiveRequest call to that request's data callback under the
 * key "activelist": success when the bean is valid, otherwise a failure carrying the bean's
 * description.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.MsgWrapBean;

class ActiveListResponseListener implements Response.Listener<MsgWrapBean> {

    private final ActiveRequest parent;

    ActiveListResponseListener(ActiveRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(MsgWrapBean bean) {
        if (bean.valid()) {
            parent.dataCallback.blGetSuccess(bean, "activelist");
        }
        else {
            parent.dataCallback.blGetFailure(bean.getDesp(), "activelist");
        }
    }
}
