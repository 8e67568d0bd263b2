/*
 * Reports a Volley error from FriendApi.changePassword as blPostFailure on postCallback, tagged
 * "modpwd", with describeError's text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ModPwdErrorListener implements Response.ErrorListener {
    final FriendApi owner;

    ModPwdErrorListener(FriendApi owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.postCallback.blPostFailure(owner.describeError(error), "modpwd");
    }
}
