/*
 * Forwards a parsed VideoDetailBean to the data callback under the tag "videoinfo". A valid bean
 * goes to blGetSuccess; otherwise its getDesp() text goes to blGetFailure.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.VideoDetailBean;

class VideoDetailListener implements Response.Listener {
    final VideoApi api;

    VideoDetailListener(VideoApi videoApi) {
        api = videoApi;
    }

    public void handleDetail(VideoDetailBean detailbean) {
        if (detailbean.valid()) {
            api.dataCallback.blGetSuccess(detailbean, "videoinfo");
            return;
        } else {
            api.dataCallback.blGetFailure(detailbean.getDesp(), "videoinfo");
            return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleDetail((VideoDetailBean) obj);
    }
}
