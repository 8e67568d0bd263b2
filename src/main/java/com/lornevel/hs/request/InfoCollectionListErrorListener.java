/*
 * Reports a Volley error on the collection list fetch as blGetFailure on the data callback, keyed
 * "infocollectionlist", with the parent's describeError message.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class InfoCollectionListErrorListener implements Response.ErrorListener {

    private final FriendCircleRequest parent;

    InfoCollectionListErrorListener(FriendCircleRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        parent.dataCallback.blGetFailure(parent.describeError(volleyError), "infocollectionlist");
    }
}
