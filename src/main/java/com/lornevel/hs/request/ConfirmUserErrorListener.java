/*
 * Turns a Volley error from FriendApi.loadFriendRequests into blGetFailure on dataCallback, tagged
 * "CONFIRM_USER", with describeError's text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ConfirmUserErrorListener implements Response.ErrorListener {
    final FriendApi owner;

    ConfirmUserErrorListener(FriendApi owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dataCallback.blGetFailure(owner.describeError(error), "CONFIRM_USER");
    }
}
