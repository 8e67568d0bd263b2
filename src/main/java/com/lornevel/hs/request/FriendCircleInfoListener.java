/*
 * Delivers the fetchCircleInfo response to the data callback under the "friendcircleinfo" tag. A
 * valid response arrives as a success carrying the whole MsgBean, an invalid one as a failure
 * carrying the server's description. Network errors go to FriendCircleDetailErrorListener instead.
 */
package com.lornevel.hs.request;

import com.android.volley.Response.Listener;
import com.lornevel.hs.bean.MsgBean;

class FriendCircleInfoListener implements Listener<MsgBean> {

    final FriendCircleRequest presenter;

    FriendCircleInfoListener(FriendCircleRequest p) {
        presenter = p;
    }

    public void handleCircleInfoResponse(MsgBean json) {
        if (json.valid()) {
            presenter.dataCallback.blGetSuccess(json, "friendcircleinfo");
        } else {
            presenter.dataCallback.blGetFailure(json.getDesp(), "friendcircleinfo");
        }
    }

    @Override
    public void onResponse(MsgBean response) {
        handleCircleInfoResponse(response);
    }

}
