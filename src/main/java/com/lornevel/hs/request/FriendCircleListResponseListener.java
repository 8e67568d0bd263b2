/*
 * Hands a parsed BoardBean to the data callback under "friendcirclelist", the same key
 * FriendCircleListErrorListener uses; valid boards go to blGetSuccess, invalid ones become
 * blGetFailure with the board's description.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.bean.BoardBean;

class FriendCircleListResponseListener implements Response.Listener<BoardBean> {

    private final FriendCircleRequest parent;

    FriendCircleListResponseListener(FriendCircleRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(BoardBean boardBean) {
        if (boardBean.valid()) {
            parent.dataCallback.blGetSuccess(boardBean, "friendcirclelist");
        }
        else {
            parent.dataCallback.blGetFailure(boardBean.getDesp(), "friendcirclelist");
        }
    }
}
