/*
 * Reports a Volley error from FriendApi.addFriend as blPostFailure on postCallback, tagged
 * "friendadd", with describeError's text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FriendApiAddErrorListener implements Response.ErrorListener {
    final FriendApi owner;

    FriendApiAddErrorListener(FriendApi owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.postCallback.blPostFailure(owner.describeError(error), "friendadd");
    }
}
