/*
 * Handles the BaseBean answer to a SchoolRequester call: a valid() result becomes blPostSuccess
 * with null data, the tag "addfocusschool" and the caller's IndexValue, and anything else becomes
 * blPostFailure with getDesp().
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.base.BaseBean;
import com.lornevel.hs.event.IndexValue;

class AddFocusSchoolListener implements Response.Listener<BaseBean> {
    final SchoolRequester owner;
    /**
     * Handed back only on success; the failure path does not receive it.
     */
    final IndexValue listener;

    AddFocusSchoolListener(SchoolRequester owner, IndexValue listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(BaseBean response) {
        handleAddFocusSchool(response);
    }

    public void handleAddFocusSchool(BaseBean result) {
        if (result.valid()) {
            owner.postCallback.blPostSuccess(null, "addfocusschool", listener);
        } else {
            owner.postCallback.blPostFailure(result.getDesp(), "addfocusschool");
        }
    }
}
