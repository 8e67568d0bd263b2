/*
 * Forwards a parsed MsgBean for one message to the data callback under "wxtinfodetail". A valid
 * bean goes to blGetSuccess; otherwise its getDesp() text goes to blGetFailure.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.MsgBean;

class WxtInfoDetailListener implements Response.Listener {
    final WxtMessageApi api;

    WxtInfoDetailListener(WxtMessageApi wxtmessageapi) {
        api = wxtmessageapi;
    }

    public void handleInfoDetail(MsgBean msgbean) {
        if (msgbean.valid()) {
            api.dataCallback.blGetSuccess(msgbean, "wxtinfodetail");
            return;
        } else {
            api.dataCallback.blGetFailure(msgbean.getDesp(), "wxtinfodetail");
            return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleInfoDetail((MsgBean) obj);
    }
}
