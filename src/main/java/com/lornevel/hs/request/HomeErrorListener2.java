/*
 * Volley error listener for the homepage request: it turns the error into text with the HomeApi's
 * describeError and reports it to errorCallback.blGetFailure, tagged "homepage".
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeErrorListener2 implements Response.ErrorListener {

    final HomeApi presenter;

    HomeErrorListener2(HomeApi presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.errorCallback.blGetFailure(presenter.describeError(error), "homepage");
    }
}
