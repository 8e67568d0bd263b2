/*
 * Reports a failed message send through the post callback, using describeError's text and the tag
 * "wxtsend".
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WxtSendErrorListener implements Response.ErrorListener {
    final WxtMessageApi api;

    WxtSendErrorListener(WxtMessageApi wxtmessageapi) {
        api = wxtmessageapi;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        api.postCallback.blPostFailure(api.describeError(volleyerror), "wxtsend");
    }
}
