/*
 * Reports a Volley error from FriendApi.resetPassword as blPostFailure on postCallback, tagged
 * "resetpwd", with describeError's text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ResetPwdErrorListener implements Response.ErrorListener {
    final FriendApi owner;

    ResetPwdErrorListener(FriendApi owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.postCallback.blPostFailure(owner.describeError(error), "resetpwd");
    }
}
