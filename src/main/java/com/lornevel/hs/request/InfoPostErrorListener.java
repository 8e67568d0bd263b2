/*
 * Converts a Volley error from the info post into blPostFailure on the post callback, keyed
 * "infopublish", with the parent's describeError text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class InfoPostErrorListener implements Response.ErrorListener {

    private final FriendCircleRequest parent;

    InfoPostErrorListener(FriendCircleRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        parent.postCallback.blPostFailure(parent.describeError(volleyError), "infopublish");
    }
}
