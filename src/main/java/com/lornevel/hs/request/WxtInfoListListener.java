/*
 * Forwards a parsed MsgWrapBean list to the data callback under "wxtinfolist". A valid bean goes
 * to blGetSuccess; otherwise its getDesp() text goes to blGetFailure.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.MsgWrapBean;

class WxtInfoListListener implements Response.Listener {
    final WxtMessageApi api;

    WxtInfoListListener(WxtMessageApi wxtmessageapi) {
        api = wxtmessageapi;
    }

    public void handleInfoList(MsgWrapBean msgwrapbean) {
        if (msgwrapbean.valid()) {
            api.dataCallback.blGetSuccess(msgwrapbean, "wxtinfolist");
            return;
        } else {
            api.dataCallback.blGetFailure(msgwrapbean.getDesp(), "wxtinfolist");
            return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleInfoList((MsgWrapBean) obj);
    }
}
