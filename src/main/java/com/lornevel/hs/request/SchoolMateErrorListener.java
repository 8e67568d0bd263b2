/*
 * Reports a Volley error on the schoolmate fetch from loadSchoolmates as blGetFailure keyed
 * "schoolmate", with the parent's describeError message.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SchoolMateErrorListener implements Response.ErrorListener {

    private final SchoolRequester parent;

    SchoolMateErrorListener(SchoolRequester parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        parent.dataCallback.blGetFailure(parent.describeError(volleyError), "schoolmate");
    }
}
