/*
 * Converts a Volley error from the delete post into blPostFailure on the post callback, keyed
 * "infodelete", with the parent's describeError text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class InfoDeleteErrorListener implements Response.ErrorListener {

    private final FriendCircleRequest parent;

    InfoDeleteErrorListener(FriendCircleRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        parent.postCallback.blPostFailure(parent.describeError(volleyError), "infodelete");
    }
}
