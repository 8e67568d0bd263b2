/*
 * Reports a Volley error on the new-reply list fetch as blGetFailure on the data callback, keyed
 * "NewReplyList", with the parent's describeError message.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NewReplyListErrorListener implements Response.ErrorListener {

    private final FriendCircleRequest parent;

    NewReplyListErrorListener(FriendCircleRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        parent.dataCallback.blGetFailure(parent.describeError(volleyError), "NewReplyList");
    }
}
