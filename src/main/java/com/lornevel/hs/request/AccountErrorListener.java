/*
 * Reports a failed account request to the LoginPresenter's login callback as a login failure,
 * using the presenter's description of the Volley error.
 */
package com.lornevel.hs.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class AccountErrorListener implements ErrorListener {

    final LoginPresenter presenter;

    AccountErrorListener(LoginPresenter p) {
        presenter = p;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.loginCallback.blLoginFailure(presenter.describeError(error));
    }
}
