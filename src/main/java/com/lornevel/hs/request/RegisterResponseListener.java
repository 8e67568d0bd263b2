/*
 * Handles a registration response that arrives as a LoginBean. When valid, it is turned into a
 * Session by presenter.toSession with true as the second argument and reported as a login success.
 * Otherwise the server's description is reported as a login failure.
 */
package com.lornevel.hs.request;

import com.android.volley.Response.Listener;
import com.lornevel.hs.bean.LoginBean;
import com.lornevel.hs.greendao.Session;

class RegisterResponseListener implements Listener<LoginBean> {

    final LoginPresenter presenter;

    RegisterResponseListener(LoginPresenter p) {
        presenter = p;
    }

    public void handleLoginResponse(LoginBean json) {
        if (json.valid()) {
            Session session = presenter.toSession(json, true);
            presenter.loginCallback.blLoginSuccess(session);
        } else {
            presenter.loginCallback.blLoginFailure(json.getDesp());
        }
    }

    @Override
    public void onResponse(LoginBean response) {
        handleLoginResponse(response);
    }

}
