/*
 * Converts a Volley error from the praise post into blPostFailure on the post callback, keyed
 * "infopraise", with the parent's describeError text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class InfoPraiseErrorListener implements Response.ErrorListener {

    private final FriendCircleRequest parent;

    InfoPraiseErrorListener(FriendCircleRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        parent.postCallback.blPostFailure(parent.describeError(volleyError), "infopraise");
    }
}
