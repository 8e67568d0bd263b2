/*
 * Reports a failed message-detail request through the data callback, using describeError's text
 * and the tag "wxtinfodetail".
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WxtInfoDetailErrorListener implements Response.ErrorListener {
    final WxtMessageApi api;

    WxtInfoDetailErrorListener(WxtMessageApi wxtmessageapi) {
        api = wxtmessageapi;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        api.dataCallback.blGetFailure(api.describeError(volleyerror), "wxtinfodetail");
    }
}
