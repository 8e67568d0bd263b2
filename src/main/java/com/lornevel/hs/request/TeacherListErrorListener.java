/*
 * Reports a Volley error on the teacher list fetch from loadTeachers as blGetFailure keyed
 * "teacherlist", with the parent's describeError message.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TeacherListErrorListener implements Response.ErrorListener {

    private final SchoolRequester parent;

    TeacherListErrorListener(SchoolRequester parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        parent.dataCallback.blGetFailure(parent.describeError(volleyError), "teacherlist");
    }
}
