/*
 * Reports a Volley error from FriendApi.updateUserHome as blPostFailure on postCallback, tagged
 * "userhomemod", with describeError's text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserHomeModErrorListener implements Response.ErrorListener {
    final FriendApi owner;

    UserHomeModErrorListener(FriendApi owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.postCallback.blPostFailure(owner.describeError(error), "userhomemod");
    }
}
