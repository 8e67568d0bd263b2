/*
 * Turns a Volley failure of the video delete request into blPostFailure, passing the text from
 * api.describeError and the "deleteVideo" tag.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VideoDeleteErrorListener implements Response.ErrorListener {
    final VideoApi api;

    VideoDeleteErrorListener(VideoApi videoApi) {
        api = videoApi;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        api.postCallback.blPostFailure(api.describeError(volleyerror), "deleteVideo");
    }
}
