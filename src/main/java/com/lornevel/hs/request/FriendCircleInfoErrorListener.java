/*
 * Reports a failed circle-detail request from fetchCircleDetail as a data-callback failure, under
 * the same "friendcircleinfo" tag that FriendCircleDetailErrorListener uses.
 */
package com.lornevel.hs.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class FriendCircleInfoErrorListener implements ErrorListener{

    final FriendCircleRequest presenter;

    FriendCircleInfoErrorListener(FriendCircleRequest p) {
        presenter = p;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.dataCallback.blGetFailure(presenter.describeError(error), "friendcircleinfo");
    }
}
