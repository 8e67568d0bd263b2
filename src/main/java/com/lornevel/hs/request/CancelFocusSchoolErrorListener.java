/*
 * Reports a Volley error from a SchoolRequester call as blPostFailure on the owner's postCallback,
 * tagged "cancelfocusschool", with describeError's text as the message.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CancelFocusSchoolErrorListener implements Response.ErrorListener {
    final SchoolRequester owner;

    CancelFocusSchoolErrorListener(SchoolRequester owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.postCallback.blPostFailure(owner.describeError(error), "cancelfocusschool");
    }
}
