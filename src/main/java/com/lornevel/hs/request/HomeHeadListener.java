/*
 * Forwards a parsed HomeBeanHead to homeCallback under the tag "homepagehead". A valid header goes
 * to blGetHomeSuccess; otherwise its getDesp() text goes to blGetHomeFailure.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.HomeBeanHead;

class HomeHeadListener implements Response.Listener {
    final HomeApi api;

    HomeHeadListener(HomeApi homeApi) {
        api = homeApi;
    }

    public void handleHomeHead(HomeBeanHead homebeanhead) {
        if (homebeanhead.valid()) {
            api.homeCallback.blGetHomeSuccess(homebeanhead, "homepagehead");
            return;
        } else {
            api.homeCallback.blGetHomeFailure(homebeanhead.getDesp(), "homepagehead");
            return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleHomeHead((HomeBeanHead) obj);
    }
}
