/*
 * Reports a failed home page request through the data callback, using describeError's text and the
 * tag "homepage".
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeErrorListener implements Response.ErrorListener {
    final HomeApi api;

    HomeErrorListener(HomeApi homeApi) {
        api = homeApi;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        api.dataCallback.blGetFailure(api.describeError(volleyerror), "homepage");
    }
}
