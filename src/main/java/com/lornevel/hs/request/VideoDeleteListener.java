/*
 * Both outcomes carry the "deleteVideo" tag that VideoDeleteErrorListener also uses for network
 * failures.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.base.BaseBean;

/**
 * Reports the "deleteVideo" result to the post callback.
 */
class VideoDeleteListener implements Response.Listener<BaseBean> {
    final VideoApi api;

    VideoDeleteListener(VideoApi videoApi) {
        api = videoApi;
    }

    @Override
    public void onResponse(BaseBean bean) {
        if (bean.valid()) {
            // A valid bean is passed whole, with null as the third argument.
            api.postCallback.blPostSuccess(bean, "deleteVideo", null);
        } else {
            api.postCallback.blPostFailure(bean.getDesp(), "deleteVideo");
        }
    }
}
