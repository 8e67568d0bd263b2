/*
 * Turns a Volley error on the album fetch into blGetFailure on the FriendCircleRequest data
 * callback, keyed "album", with text from the parent's describeError.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AlbumErrorListener implements Response.ErrorListener {

    private final FriendCircleRequest parent;

    AlbumErrorListener(FriendCircleRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        parent.dataCallback.blGetFailure(parent.describeError(volleyError), "album");
    }
}
