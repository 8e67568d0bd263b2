/*
 * Handles the BaseBean reply to FriendApi.updateUserHome: when valid() holds, the InfoBean the
 * caller asked to change is handed to blPostSuccess under "userhomemod" with the caller's
 * IndexValue; otherwise blPostFailure gets getDesp().
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.InfoBean;
import com.lornevel.hs.bean.base.BaseBean;
import com.lornevel.hs.event.IndexValue;

class UserHomeModListener implements Response.Listener<BaseBean> {
    final FriendApi owner;
    /**
     * The same tag and value bean that was sent, returned in place of any server data.
     */
    final InfoBean bean;
    final IndexValue listener;

    UserHomeModListener(FriendApi owner, InfoBean bean, IndexValue listener) {
        this.owner = owner;
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    public void onResponse(BaseBean response) {
        handleUserHomeMod(response);
    }

    public void handleUserHomeMod(BaseBean result) {
        if (result.valid()) {
            owner.postCallback.blPostSuccess(bean, "userhomemod", listener);
        } else {
            owner.postCallback.blPostFailure(result.getDesp(), "userhomemod");
        }
    }
}
