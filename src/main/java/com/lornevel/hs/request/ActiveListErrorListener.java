/*
 * Turns a Volley error from an ActiveRequest call into blGetFailure on the owner's dataCallback,
 * tagged "activelist", with describeError's text as the message.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ActiveListErrorListener implements Response.ErrorListener {
    final ActiveRequest owner;

    ActiveListErrorListener(ActiveRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dataCallback.blGetFailure(owner.describeError(error), "activelist");
    }
}
