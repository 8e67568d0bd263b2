/*
 * Forwards a parsed VideoParaiseBean to the data callback under the tag "video_praise". Valid()
 * decides between blGetSuccess with the bean and blGetFailure with its getDesp() text.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.VideoParaiseBean;

class VideoPraiseListener implements Response.Listener {
    final VideoApi api;

    VideoPraiseListener(VideoApi videoApi) {
        api = videoApi;
    }

    public void handlePraise(VideoParaiseBean videoparaisebean) {
        if (videoparaisebean.valid()) {
            api.dataCallback.blGetSuccess(videoparaisebean, "video_praise");
            return;
        } else {
            api.dataCallback.blGetFailure(videoparaisebean.getDesp(), "video_praise");
            return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        handlePraise((VideoParaiseBean) obj);
    }
}
