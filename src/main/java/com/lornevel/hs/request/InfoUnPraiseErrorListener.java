/*
 * Converts a Volley error from the un-praise post into blPostFailure on the post callback, keyed
 * "info_un_praise", with the parent's describeError text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class InfoUnPraiseErrorListener implements Response.ErrorListener {

    private final FriendCircleRequest parent;

    InfoUnPraiseErrorListener(FriendCircleRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        parent.postCallback.blPostFailure(parent.describeError(volleyError), "info_un_praise");
    }
}
