/*
 * Reports a Volley error from FriendApi.deleteFriend as blPostFailure on postCallback, tagged
 * "frienddel", with describeError's text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FriendApiDelErrorListener implements Response.ErrorListener {
    final FriendApi owner;

    FriendApiDelErrorListener(FriendApi owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.postCallback.blPostFailure(owner.describeError(error), "frienddel");
    }
}
