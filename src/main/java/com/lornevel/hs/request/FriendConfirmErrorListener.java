/*
 * Reports a Volley error from FriendApi.confirmFriend as blPostFailure on postCallback, tagged
 * "friendconfirm", with describeError's text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FriendConfirmErrorListener implements Response.ErrorListener {
    final FriendApi owner;

    FriendConfirmErrorListener(FriendApi owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.postCallback.blPostFailure(owner.describeError(error), "friendconfirm");
    }
}
