/*
 * Reports a failed own-message-list request through the data callback, using describeError's text
 * and the tag "wxtmyinfolist".
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WxtMyInfoListErrorListener implements Response.ErrorListener {
    final WxtMessageApi api;

    WxtMyInfoListErrorListener(WxtMessageApi wxtmessageapi) {
        api = wxtmessageapi;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        api.dataCallback.blGetFailure(api.describeError(volleyerror), "wxtmyinfolist");
    }
}
