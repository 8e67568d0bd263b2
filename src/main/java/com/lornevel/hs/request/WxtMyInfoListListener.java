/*
 * Forwards a parsed MsgWrapBean of the user's own messages to the data callback under
 * "wxtmyinfolist". A valid bean goes to blGetSuccess; otherwise its getDesp() text goes to
 * blGetFailure.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.MsgWrapBean;

class WxtMyInfoListListener implements Response.Listener {
    final WxtMessageApi api;

    WxtMyInfoListListener(WxtMessageApi wxtmessageapi) {
        api = wxtmessageapi;
    }

    public void handleMyInfoList(MsgWrapBean msgwrapbean) {
        if (msgwrapbean.valid()) {
            api.dataCallback.blGetSuccess(msgwrapbean, "wxtmyinfolist");
            return;
        } else {
            api.dataCallback.blGetFailure(msgwrapbean.getDesp(), "wxtmyinfolist");
            return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleMyInfoList((MsgWrapBean) obj);
    }
}
