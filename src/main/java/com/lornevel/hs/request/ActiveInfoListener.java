/*
 * Receives a parsed ActiveBean for an ActiveRequest and reports it on the owner's dataCallback
 * under the tag "activeinfo": blGetSuccess with the whole bean when valid() holds, otherwise
 * blGetFailure with getDesp().
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.ActiveBean;

class ActiveInfoListener implements Response.Listener<ActiveBean> {
    final ActiveRequest owner;

    ActiveInfoListener(ActiveRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ActiveBean response) {
        handleActiveInfo(response);
    }

    public void handleActiveInfo(ActiveBean result) {
        if (result.valid()) {
            owner.dataCallback.blGetSuccess(result, "activeinfo");
        } else {
            owner.dataCallback.blGetFailure(result.getDesp(), "activeinfo");
        }
    }
}
