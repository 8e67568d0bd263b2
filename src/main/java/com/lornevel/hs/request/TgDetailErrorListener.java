/*
 * Reports a failed "tgdetail" request through the request object's data callback, using the text
 * that describeError builds from the Volley error.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TgDetailErrorListener implements Response.ErrorListener {
    final ActiveRequest api;

    TgDetailErrorListener(ActiveRequest activerequest) {
        api = activerequest;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        api.dataCallback.blGetFailure(api.describeError(volleyerror), "tgdetail");
    }
}
