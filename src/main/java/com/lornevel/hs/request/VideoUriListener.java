/*
 * Forwards a parsed VideoURIBean to the data callback under the tag "videoaddr". A valid bean goes
 * to blGetSuccess; otherwise its getDesp() text goes to blGetFailure.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.VideoURIBean;

class VideoUriListener implements Response.Listener {
    final VideoApi api;

    VideoUriListener(VideoApi videoApi) {
        api = videoApi;
    }

    public void handleUri(VideoURIBean videouribean) {
        if (videouribean.valid()) {
            api.dataCallback.blGetSuccess(videouribean, "videoaddr");
            return;
        } else {
            api.dataCallback.blGetFailure(videouribean.getDesp(), "videoaddr");
            return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleUri((VideoURIBean) obj);
    }
}
