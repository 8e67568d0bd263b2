/*
 * Reports a failed home-header request through homeCallback's blGetFailure, using describeError's
 * text and the tag "homepagehead".
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeHeadErrorListener implements Response.ErrorListener {
    final HomeApi api;

    HomeHeadErrorListener(HomeApi homeApi) {
        api = homeApi;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        api.homeCallback.blGetFailure(api.describeError(volleyerror), "homepagehead");
    }
}
