/*
 * Turns a Volley error from FriendApi.loadFriendList into blGetFailure on dataCallback, tagged
 * "friendlist", with describeError's text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FriendListErrorListener implements Response.ErrorListener {
    final FriendApi owner;

    FriendListErrorListener(FriendApi owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dataCallback.blGetFailure(owner.describeError(error), "friendlist");
    }
}
