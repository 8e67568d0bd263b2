/*
 * Delivers a MsgBean reply to the FriendCircleRequest data callback under "friendcircleinfo", as
 * success when the bean is valid and otherwise as a failure carrying the bean's description text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.MsgBean;

class FriendCircleInfoResponseListener implements Response.Listener<MsgBean> {

    private final FriendCircleRequest parent;

    FriendCircleInfoResponseListener(FriendCircleRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(MsgBean bean) {
        if (bean.valid()) {
            parent.dataCallback.blGetSuccess(bean, "friendcircleinfo");
        }
        else {
            parent.dataCallback.blGetFailure(bean.getDesp(), "friendcircleinfo");
        }
    }
}
