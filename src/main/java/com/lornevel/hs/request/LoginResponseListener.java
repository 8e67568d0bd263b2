/*
 * Volley success listener for login. A valid LoginBean becomes a Session through the presenter's
 * toSession, using the autoLogin flag captured when the request was made, and goes to
 * blLoginSuccess. An invalid one passes the server's desp text to blLoginFailure.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.LoginBean;
import com.lornevel.hs.greendao.Session;

class LoginResponseListener implements Response.Listener {

    final LoginPresenter presenter;
    /**
     * Fixed per request, so two logins in flight each keep their own flag.
     */
    final boolean autoLogin;

    LoginResponseListener(LoginPresenter presenter, boolean auto) {
        this.presenter = presenter;
        this.autoLogin = auto;
    }

    public void handleLogin(LoginBean data) {
        if (data.valid()) {
            Session session = presenter.toSession(data, autoLogin);
            presenter.loginCallback.blLoginSuccess(session);
        } else {
            presenter.loginCallback.blLoginFailure(data.getDesp());
        }
    }

    @Override
    public void onResponse(Object response) {
        handleLogin((LoginBean) response);
    }
}
