/*
 * Handles a CampusWrapBean for a SchoolRequester call: when valid() holds, the whole bean goes to
 * dataCallback.blGetSuccess under "schoolinfos", otherwise getDesp() goes to blGetFailure under
 * the same tag.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.CampusWrapBean;

class SchoolInfosListener implements Response.Listener<CampusWrapBean> {
    final SchoolRequester owner;

    SchoolInfosListener(SchoolRequester owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(CampusWrapBean response) {
        handleSchoolInfos(response);
    }

    public void handleSchoolInfos(CampusWrapBean result) {
        if (result.valid()) {
            owner.dataCallback.blGetSuccess(result, "schoolinfos");
        } else {
            owner.dataCallback.blGetFailure(result.getDesp(), "schoolinfos");
        }
    }
}
