/*
 * Reports the result of the friend-add call made by SchoolRequester.addFriend to that requester's
 * post callback under the key "friendadd".
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.base.BaseBean;
import com.lornevel.hs.event.IndexValue;

class FriendAddResponseListener implements Response.Listener<BaseBean> {

    private final SchoolRequester parent;
    private final IndexValue callback;

    FriendAddResponseListener(SchoolRequester parent, IndexValue callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onResponse(BaseBean bean) {
        if (bean.valid()) {
            // Success passes null as data rather than the bean, together with the IndexValue the
            // caller supplied; failure gets only the bean's description.
            parent.postCallback.blPostSuccess(null, "friendadd", callback);
        }
        else {
            parent.postCallback.blPostFailure(bean.getDesp(), "friendadd");
        }
    }
}
