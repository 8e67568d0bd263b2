/*
 * Opens the full photo viewer for the detail's message, passing all of its photos and the tapped
 * index. The photo list is cast to Serializable, so it must be a serializable list.
 */
package com.lornevel.hs.activity.ai;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.sys.PhotoActivity;
import com.lornevel.hs.adapter3.ItemClickListener;

import java.io.Serializable;

class DetailPhotoItemClickListener implements ItemClickListener {
    final AiGroupDetail detail;

    DetailPhotoItemClickListener(AiGroupDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onItemClick(View view, int postion) {
        Intent i = new Intent(detail.context, PhotoActivity.class);
        i.putExtra("photos", (Serializable) detail.msgBean.getPhotos());
        i.putExtra("index", postion);
        detail.startActivity(i);
    }
}
