/*
 * Reports a failed SMS code request through the post callback, using describeError's text and the
 * tag "reqsms".
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SmsErrorListener implements Response.ErrorListener {
    final HomeApi api;

    SmsErrorListener(HomeApi homeApi) {
        api = homeApi;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        api.postCallback.blPostFailure(api.describeError(volleyerror), "reqsms");
    }
}
