package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.base.BaseBean;
import com.lornevel.hs.event.IndexValue;

/**
 * Reports a collect or uncollect result to the post callback under its service key, handing the
 * row's IndexValue back on success.
 */
class InfoCollectionResponseListener implements Response.Listener<BaseBean> {

    private final FriendCircleRequest parent;
    private final String tag;
    private final IndexValue callback;

    InfoCollectionResponseListener(FriendCircleRequest parent, String tag, IndexValue callback) {
        this.parent = parent;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onResponse(BaseBean baseBean) {
        if (baseBean.valid()) {
            parent.postCallback.blPostSuccess(baseBean, tag, callback);
        } else {
            parent.postCallback.blPostFailure(baseBean.getDesp(), tag);
        }
    }
}
