/*
 * Confirm action that removes a picked photo in PostActivity by clearing the uri of its
 * localPhotos entry, then handing the adapter its items again and redrawing.
 */
package com.lornevel.hs.activity.school;

import android.view.View;

import com.lornevel.hs.bean.PhotoBean;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

import java.util.List;

class PhotoDeleteClickListener implements OnConfirmListener {
    final PostActivity activity;
    final int position;

    PhotoDeleteClickListener(PostActivity activity,int position){
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View view) {
        dialog.dismiss();

        List<PhotoBean> photos = activity.photoAdapter.getItems();
        // The entry stays in localPhotos; only its uri is set to an empty string.
        activity.localPhotos.get(position).setUri("");
        activity.photoAdapter.setItems(photos);
        activity.photoAdapter.notifyDataSetChanged();
    }
}
