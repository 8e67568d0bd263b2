/*
 * Turns a Volley error from FriendApi.findUser into blGetFailure on dataCallback, tagged
 * "userfind", with describeError's text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserFindErrorListener implements Response.ErrorListener {
    final FriendApi owner;

    UserFindErrorListener(FriendApi owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dataCallback.blGetFailure(owner.describeError(error), "userfind");
    }
}
