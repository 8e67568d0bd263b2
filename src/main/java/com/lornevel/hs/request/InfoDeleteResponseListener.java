/*
 * Reports a delete post result under "infodelete"; on success the callback receives the id that
 * was deleted, held since this listener was built, rather than the response bean.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.base.BaseBean;
import com.lornevel.hs.event.IndexValue;

class InfoDeleteResponseListener implements Response.Listener<BaseBean> {

    private final FriendCircleRequest parent;
    private final String deletedId;
    private final IndexValue callback;

    InfoDeleteResponseListener(FriendCircleRequest parent, String deletedId, IndexValue callback) {
        this.parent = parent;
        this.deletedId = deletedId;
        this.callback = callback;
    }

    @Override
    public void onResponse(BaseBean bean) {
        if (bean.valid()) {
            // Data here is the String deletedId, not a bean, so the success handler for this key
            // must expect that type.
            parent.postCallback.blPostSuccess(deletedId, "infodelete", callback);
        }
        else {
            parent.postCallback.blPostFailure(bean.getDesp(), "infodelete");
        }
    }
}
