/*
 * Forwards a parsed ActiveBean from the "tgdetail" request to the data callback. A valid bean goes
 * to blGetSuccess; otherwise its getDesp() text goes to blGetFailure, both under that tag.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.ActiveBean;

class TgDetailListener implements Response.Listener {
    final ActiveRequest api;

    TgDetailListener(ActiveRequest activerequest) {
        api = activerequest;
    }

    public void handleTgDetail(ActiveBean activebean) {
        if (activebean.valid()) {
            api.dataCallback.blGetSuccess(activebean, "tgdetail");
            return;
        } else {
            api.dataCallback.blGetFailure(activebean.getDesp(), "tgdetail");
            return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleTgDetail((ActiveBean) obj);
    }
}
