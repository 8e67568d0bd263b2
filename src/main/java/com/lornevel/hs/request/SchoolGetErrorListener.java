/*
 * Turns a Volley error from a SchoolRequester call into blGetFailure on dataCallback, tagged
 * "schoolget", with describeError's text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SchoolGetErrorListener implements Response.ErrorListener {
    final SchoolRequester owner;

    SchoolGetErrorListener(SchoolRequester owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dataCallback.blGetFailure(owner.describeError(error), "schoolget");
    }
}
