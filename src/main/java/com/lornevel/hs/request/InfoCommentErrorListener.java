/*
 * Converts a Volley error from the comment post into blPostFailure on the post callback, keyed
 * "infocomment", with the parent's describeError text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class InfoCommentErrorListener implements Response.ErrorListener {

    private final FriendCircleRequest parent;

    InfoCommentErrorListener(FriendCircleRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        parent.postCallback.blPostFailure(parent.describeError(volleyError), "infocomment");
    }
}
