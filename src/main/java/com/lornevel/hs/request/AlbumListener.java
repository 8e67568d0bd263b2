/*
 * Passes an album response to the FriendCircleRequest's data callback, tagged "album": success
 * with the whole bean when valid, failure with the server's description otherwise.
 */
package com.lornevel.hs.request;

import com.android.volley.Response.Listener;
import com.lornevel.hs.bean.AlbumBean;

class AlbumListener implements Listener<AlbumBean>{

    final FriendCircleRequest presenter;

    AlbumListener(FriendCircleRequest p) {
        presenter = p;
    }

    public void handleAlbumResponse(AlbumBean json) {
        if (json.valid()) {
            presenter.dataCallback.blGetSuccess(json, "album");
        } else {
            presenter.dataCallback.blGetFailure(json.getDesp(), "album");
        }
    }

    @Override
    public void onResponse(AlbumBean response) {
        handleAlbumResponse(response);
    }
}
