/*
 * Takes a parsed ActiveBean from Volley and forwards it to the request object's data callback,
 * tagged "activeinforegistration". A bean that passes valid() goes to blGetSuccess; otherwise its
 * getDesp() text goes to blGetFailure.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.ActiveBean;

class ActiveListener implements Response.Listener {
    final ActiveRequest api;

    ActiveListener(ActiveRequest activerequest) {
        api = activerequest;
    }

    public void handleActive(ActiveBean activebean) {
        if (activebean.valid()) {
            api.dataCallback.blGetSuccess(activebean, "activeinforegistration");
            return;
        } else {
            api.dataCallback.blGetFailure(activebean.getDesp(), "activeinforegistration");
            return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        // The cast assumes the request was built to parse ActiveBean, so the response object is
        // always that type.
        handleActive((ActiveBean) obj);
    }
}
