/*
 * Forwards a parsed HomeBean to the data callback under the tag "homepage". A valid bean goes to
 * blGetSuccess; otherwise its getDesp() description goes to blGetFailure.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.HomeBean;

class HomePageListener implements Response.Listener {

    final HomeApi api;

    HomePageListener(HomeApi homeApi) {
        api = homeApi;
    }

    public void handleHome(HomeBean homebean) {
        if (homebean.valid()) {
            api.dataCallback.blGetSuccess(homebean, "homepage");
            return;
        } else {
            api.dataCallback.blGetFailure(homebean.getDesp(), "homepage");
            return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleHome((HomeBean) obj);
    }
}
