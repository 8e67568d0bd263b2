/*
 * Handles the BaseBean reply to FriendApi.resetPassword: a valid() result calls blPostSuccess with
 * null data and a null listener under "resetpwd", because that call takes no IndexValue; otherwise
 * blPostFailure gets getDesp().
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.base.BaseBean;

class ResetPwdListener implements Response.Listener<BaseBean> {
    final FriendApi owner;

    ResetPwdListener(FriendApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(BaseBean response) {
        handleResetPassword(response);
    }

    public void handleResetPassword(BaseBean result) {
        if (result.valid()) {
            owner.postCallback.blPostSuccess(null, "resetpwd", null);
        } else {
            owner.postCallback.blPostFailure(result.getDesp(), "resetpwd");
        }
    }
}
