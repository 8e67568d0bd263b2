package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.base.BaseBean;

/**
 * Checks the result, but neither a valid nor an invalid response reaches any callback.
 */
class InfoCollectionResponseListener implements Response.Listener<BaseBean> {

    private final FriendCircleRequest parent;

    InfoCollectionResponseListener(FriendCircleRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseBean baseBean) {
        if (baseBean.valid()) {
            // ignore
        }
    }
}
