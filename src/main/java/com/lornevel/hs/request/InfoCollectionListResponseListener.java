/*
 * Passes a parsed StarBean to the FriendCircleRequest data callback under "infocollectionlist":
 * valid beans go to blGetSuccess, invalid ones to blGetFailure with the bean's description.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.StarBean;

class InfoCollectionListResponseListener implements Response.Listener<StarBean> {

    private final FriendCircleRequest parent;

    InfoCollectionListResponseListener(FriendCircleRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(StarBean bean) {
        if (bean.valid()) {
            parent.dataCallback.blGetSuccess(bean, "infocollectionlist");
        }
        else {
            parent.dataCallback.blGetFailure(bean.getDesp(), "infocollectionlist");
        }
    }
}
