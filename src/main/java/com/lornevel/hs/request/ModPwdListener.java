/*
 * Handles the BaseBean reply to FriendApi.changePassword: valid() leads to blPostSuccess with null
 * data and a null listener under "modpwd", since that call takes no IndexValue; otherwise
 * blPostFailure gets getDesp().
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.base.BaseBean;

class ModPwdListener implements Response.Listener<BaseBean> {
    final FriendApi owner;

    ModPwdListener(FriendApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(BaseBean response) {
        handleModPwd(response);
    }

    public void handleModPwd(BaseBean result) {
        if (result.valid()) {
            owner.postCallback.blPostSuccess(null, "modpwd", null);
        } else {
            owner.postCallback.blPostFailure(result.getDesp(), "modpwd");
        }
    }
}
