/*
 * Handles a UserWrapBean for a SchoolRequester call: when valid() holds, the whole bean goes to
 * dataCallback.blGetSuccess under "schoolmate", otherwise getDesp() goes to blGetFailure.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.UserWrapBean;

class SchoolmateListener implements Response.Listener<UserWrapBean> {
    final SchoolRequester owner;

    SchoolmateListener(SchoolRequester owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(UserWrapBean response) {
        handleSchoolmates(response);
    }

    public void handleSchoolmates(UserWrapBean result) {
        if (result.valid()) {
            owner.dataCallback.blGetSuccess(result, "schoolmate");
        } else {
            owner.dataCallback.blGetFailure(result.getDesp(), "schoolmate");
        }
    }
}
