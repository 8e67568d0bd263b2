/*
 * Reports a Volley error on the friend-circle list fetch as a failure on the data callback, keyed
 * "friendcirclelist", with text from the parent's describeError.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FriendCircleListErrorListener implements Response.ErrorListener {

    private final FriendCircleRequest parent;

    FriendCircleListErrorListener(FriendCircleRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        parent.dataCallback.blGetFailure(parent.describeError(volleyError), "friendcirclelist");
    }
}
