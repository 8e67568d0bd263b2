/*
 * Reports a Volley error on the teacher info fetch from loadTeacherInfo as blGetFailure keyed
 * "teacherinfo", with the parent's describeError message.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TeacherInfoFetchErrorListener implements Response.ErrorListener {

    private final SchoolRequester parent;

    TeacherInfoFetchErrorListener(SchoolRequester parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        parent.dataCallback.blGetFailure(parent.describeError(volleyError), "teacherinfo");
    }
}
