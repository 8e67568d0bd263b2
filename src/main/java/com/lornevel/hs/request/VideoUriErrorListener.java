/*
 * Reports a failed "videoaddr" request through the data callback, with describeError's text for
 * the Volley error.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VideoUriErrorListener implements Response.ErrorListener {
    final VideoApi api;

    VideoUriErrorListener(VideoApi videoApi) {
        api = videoApi;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        api.dataCallback.blGetFailure(api.describeError(volleyerror), "videoaddr");
    }
}
