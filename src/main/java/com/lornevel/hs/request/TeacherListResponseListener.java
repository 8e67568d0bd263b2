/*
 * Handles the loadTeachers reply, passing a valid TeacherWrapBean to the data callback under
 * "teacherlist" and otherwise its description as a failure.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.TeacherWrapBean;

class TeacherListResponseListener implements Response.Listener<TeacherWrapBean> {

    private final SchoolRequester parent;

    TeacherListResponseListener(SchoolRequester parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(TeacherWrapBean bean) {
        if (bean.valid()) {
            parent.dataCallback.blGetSuccess(bean, "teacherlist");
        }
        else {
            parent.dataCallback.blGetFailure(bean.getDesp(), "teacherlist");
        }
    }
}
