/*
 * Converts a Volley error from the collect post into blPostFailure on the FriendCircleRequest post
 * callback, keyed "infocollection", using the parent's describeError text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class InfoCollectionErrorListener implements Response.ErrorListener {

    private final FriendCircleRequest parent;

    InfoCollectionErrorListener(FriendCircleRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        parent.postCallback.blPostFailure(parent.describeError(volleyError), "infocollection");
    }
}
