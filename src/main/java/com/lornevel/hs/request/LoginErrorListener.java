/*
 * Reports a failed login request to the LoginPresenter's login callback as a failure, using the
 * presenter's description of the Volley error.
 */
package com.lornevel.hs.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class LoginErrorListener implements ErrorListener {

    final LoginPresenter presenter;

    LoginErrorListener(LoginPresenter p) {
        presenter = p;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.loginCallback.blLoginFailure(presenter.describeError(error));
    }

}
