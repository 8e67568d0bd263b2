/*
 * Forwards a parsed TxlBean contact list to the data callback under "wxttxl". A valid bean goes to
 * blGetSuccess; otherwise its getDesp() text goes to blGetFailure.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.TxlBean;

class WxtTxlListener implements Response.Listener {
    final WxtMessageApi api;

    WxtTxlListener(WxtMessageApi wxtMsgApi) {
        api = wxtMsgApi;
    }

    public void handleTxl(TxlBean txlbean) {
        if (txlbean.valid()) {
            api.dataCallback.blGetSuccess(txlbean, "wxttxl");
            return;
        } else {
            api.dataCallback.blGetFailure(txlbean.getDesp(), "wxttxl");
            return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleTxl((TxlBean) obj);
    }
}
