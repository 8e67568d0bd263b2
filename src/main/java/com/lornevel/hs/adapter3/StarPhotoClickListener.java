/*
 * Opens PhotoActivity on a tapped photo of a starred message. The whole photo list goes in the
 * "photos" extra and the tapped index in "index". The cast requires getPhotos to return a
 * Serializable list.
 */
package com.lornevel.hs.adapter3;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.sys.PhotoActivity;
import com.lornevel.hs.bean.MsgBean;

import java.io.Serializable;

class StarPhotoClickListener implements ItemClickListener {
    final StarAdapter adapter;
    final MsgBean bean;

    StarPhotoClickListener(StarAdapter adapter, MsgBean bean) {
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
