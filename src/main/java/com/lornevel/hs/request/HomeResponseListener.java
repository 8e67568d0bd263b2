/*
 * Volley success listener for the homepage request. It reports valid data through
 * blGetSuccess4School, or the server's desp text through blGetFailure4School, both tagged
 * "homepage".
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.HomeBean;

class HomeResponseListener implements Response.Listener {

    final HomeApi presenter;

    HomeResponseListener(HomeApi presenter) {
        this.presenter = presenter;
    }

    public void handleHome(HomeBean data) {
        if (data.valid()) {
            presenter.errorCallback.blGetSuccess4School(data, "homepage");
        } else {
            presenter.errorCallback.blGetFailure4School(data.getDesp(), "homepage");
        }
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw-typed, so the request must be built for HomeBean; the type is
        // checked only by this cast.
        handleHome((HomeBean) response);
    }
}
