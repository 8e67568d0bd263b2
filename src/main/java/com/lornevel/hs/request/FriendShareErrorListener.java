/*
 * Maps a Volley error from the share post to blPostFailure on the FriendCircleRequest post
 * callback, keyed "FriendShareResData", using the parent's describeError message.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FriendShareErrorListener implements Response.ErrorListener {

    private final FriendCircleRequest parent;

    FriendShareErrorListener(FriendCircleRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        parent.postCallback.blPostFailure(parent.describeError(volleyError), "FriendShareResData");
    }
}
