/*
 * Completes a comment post under the key "infocomment", keeping the comment text that was sent so
 * it can be put into a valid reply before success is reported.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.MsgRespBean;
import com.lornevel.hs.event.IndexValue;

class InfoCommentResponseListener implements Response.Listener<MsgRespBean> {

    private final FriendCircleRequest parent;
    private final String comment;
    private final IndexValue callback;

    InfoCommentResponseListener(FriendCircleRequest parent, String comment, IndexValue callback) {
        this.parent = parent;
        this.comment = comment;
        this.callback = callback;
    }

    @Override
    public void onResponse(MsgRespBean bean) {
        if (bean.valid()) {
            // Set before blPostSuccess so the callback sees the sent text in the bean; an invalid
            // reply skips this and passes only getDesp().
            bean.setComment(comment);
            parent.postCallback.blPostSuccess(bean, "infocomment", callback);
        }
        else {
            parent.postCallback.blPostFailure(bean.getDesp(), "infocomment");
        }
    }
}
