/*
 * Completes a video comment post. It keeps the comment text and the caller's IndexValue from the
 * time of sending, so the post callback can get them back with the server's reply.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.MsgRespBean;
import com.lornevel.hs.event.IndexValue;

class VideoCommentListener implements Response.Listener {
    final VideoApi api;
    final IndexValue callback;
    final String comment;

    VideoCommentListener(VideoApi videoApi, String str, IndexValue indexvalue) {
        api = videoApi;
        comment = str;
        callback = indexvalue;
    }

    public void handleComment(MsgRespBean msgrespbean) {
        if (msgrespbean.valid()) {
            // The reply bean gets the comment text that was sent, so the callback can show it
            // without a further request. The IndexValue passes through unchanged.
            msgrespbean.setComment(comment);
            api.postCallback.blPostSuccess(msgrespbean, "videocomment", callback);
            return;
        } else {
            // On failure only the bean's description is passed, and the comment and IndexValue are
            // not handed back.
            api.postCallback.blPostFailure(msgrespbean.getDesp(), "videocomment");
            return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleComment((MsgRespBean) obj);
    }
}
