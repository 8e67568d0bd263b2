/*
 * Receives a BaseBean reply for a SchoolRequester request and, whatever valid() returns, calls
 * neither dataCallback nor postCallback, so the caller hears nothing back.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.base.BaseBean;

class IgnoreResultListener implements Response.Listener<BaseBean> {
    final SchoolRequester owner;

    IgnoreResultListener(SchoolRequester owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(BaseBean response) {
        handleResult(response);
    }

    public void handleResult(BaseBean result) {
        if (result.valid()) {
        }
    }
}
