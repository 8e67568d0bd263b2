/*
 * Reports a Volley error on a SchoolRequester call as blPostFailure on postCallback, tagged
 * "friendadd", using describeError's text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FriendAddErrorListener implements Response.ErrorListener {
    final SchoolRequester owner;

    FriendAddErrorListener(SchoolRequester owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.postCallback.blPostFailure(owner.describeError(error), "friendadd");
    }
}
