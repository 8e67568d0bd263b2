/*
 * Opens PhotoActivity on a tapped photo of a board message. The whole photo list goes in the
 * "photos" extra and the tapped index in "index". The cast requires the list from getPhotos to be
 * Serializable at runtime.
 */
package com.lornevel.hs.adapter3;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.sys.PhotoActivity;
import com.lornevel.hs.bean.MsgBean;

import java.io.Serializable;

class PhotoClickListener implements ItemClickListener {
    final BoardAdapter adapter;
    final MsgBean bean;

    PhotoClickListener(BoardAdapter adapter, MsgBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(adapter.context, PhotoActivity.class);
        intent.putExtra("photos", (Serializable) bean.getPhotos());
        intent.putExtra("index", position);
        adapter.context.startActivity(intent);
    }
}
