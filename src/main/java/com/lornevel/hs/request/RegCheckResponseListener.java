/*
 * Routes a registration-check response to the LoginPresenter's register callback: blCheckSuccess
 * with the whole bean when valid, blCheckFailure with the server's description otherwise.
 */
package com.lornevel.hs.request;

import com.android.volley.Response.Listener;
import com.lornevel.hs.bean.RegCheckBean;

class RegCheckResponseListener implements Listener<RegCheckBean> {

    final LoginPresenter presenter;

    RegCheckResponseListener(LoginPresenter p) {
        presenter = p;
    }

    public void handleRegCheckResponse(RegCheckBean json) {
        if (json.valid()) {
            presenter.registerCallback.blCheckSuccess(json);
        } else {
            presenter.registerCallback.blCheckFailure(json.getDesp());
        }
    }

    @Override
    public void onResponse(RegCheckBean response) {
        handleRegCheckResponse(response);
    }

}
