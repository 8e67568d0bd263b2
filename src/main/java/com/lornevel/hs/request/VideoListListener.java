/*
 * Handles the VideoListBean from VideoApi.searchVideos: when valid() holds, the whole bean goes to
 * dataCallback.blGetSuccess under "videolist", otherwise getDesp() goes to blGetFailure under the
 * same tag.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.VideoListBean;

class VideoListListener implements Response.Listener<VideoListBean> {
    final VideoApi owner;

    VideoListListener(VideoApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(VideoListBean response) {
        handleVideoList(response);
    }

    public void handleVideoList(VideoListBean result) {
        if (result.valid()) {
            owner.dataCallback.blGetSuccess(result, "videolist");
        } else {
            owner.dataCallback.blGetFailure(result.getDesp(), "videolist");
        }
    }
}
