/*
 * Reports a failed request from fetchCircleInfo as a data-callback failure tagged
 * "friendcircleinfo", with the described Volley error.
 */
package com.lornevel.hs.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class FriendCircleDetailErrorListener implements ErrorListener {

    final FriendCircleRequest presenter;

    FriendCircleDetailErrorListener(FriendCircleRequest p) {
        presenter = p;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.dataCallback.blGetFailure(presenter.describeError(error), "friendcircleinfo");
    }
}
