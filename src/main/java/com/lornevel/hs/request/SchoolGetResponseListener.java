/*
 * Handles the reply to SchoolRequester.loadSchool, sending a valid SchoolWrapBean to the data
 * callback under "schoolget" and otherwise its description as a failure.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.SchoolWrapBean;

class SchoolGetResponseListener implements Response.Listener<SchoolWrapBean> {

    private final SchoolRequester parent;

    SchoolGetResponseListener(SchoolRequester parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(SchoolWrapBean bean) {
        if (bean.valid()) {
            parent.dataCallback.blGetSuccess(bean, "schoolget");
        }
        else {
            parent.dataCallback.blGetFailure(bean.getDesp(), "schoolget");
        }
    }
}
