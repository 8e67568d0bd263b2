/*
 * Handles the BaseBean answer to a SchoolRequester call: a valid() result becomes blPostSuccess
 * with null data, the tag "cancelfocusschool" and the stored IndexValue, anything else becomes
 * blPostFailure with getDesp().
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.base.BaseBean;
import com.lornevel.hs.event.IndexValue;

class CancelFocusSchoolListener implements Response.Listener<BaseBean> {
    final SchoolRequester owner;
    /**
     * Returned untouched on success only; a failure reaches the callback without it.
     */
    final IndexValue listener;

    CancelFocusSchoolListener(SchoolRequester owner, IndexValue listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(BaseBean response) {
        handleCancelFocusSchool(response);
    }

    public void handleCancelFocusSchool(BaseBean result) {
        if (result.valid()) {
            owner.postCallback.blPostSuccess(null, "cancelfocusschool", listener);
        } else {
            owner.postCallback.blPostFailure(result.getDesp(), "cancelfocusschool");
        }
    }
}
