/*
 * Turns a Volley error from a SchoolRequester call into blGetFailure on the owner's dataCallback,
 * tagged "schoolinfos", with describeError's text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SchoolInfosErrorListener implements Response.ErrorListener {
    final SchoolRequester owner;

    SchoolInfosErrorListener(SchoolRequester owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dataCallback.blGetFailure(owner.describeError(error), "schoolinfos");
    }
}
