/*
 * Handles the loadTeacherInfo reply, sending a valid CampusBean to the data callback under
 * "teacherinfo" and otherwise the bean's description as a failure under that key.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.CampusBean;

class TeacherInfoFetchResponseListener implements Response.Listener<CampusBean> {

    private final SchoolRequester parent;

    TeacherInfoFetchResponseListener(SchoolRequester parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(CampusBean bean) {
        if (bean.valid()) {
            parent.dataCallback.blGetSuccess(bean, "teacherinfo");
        }
        else {
            parent.dataCallback.blGetFailure(bean.getDesp(), "teacherinfo");
        }
    }
}
