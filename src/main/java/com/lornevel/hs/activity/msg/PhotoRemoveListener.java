package com.lornevel.hs.activity.msg;

import android.view.View;

import com.lornevel.hs.bean.PhotoBean;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

/**
 * Removes the photo at position once the dialog is confirmed, then refreshes the grid.
 */
class PhotoRemoveListener implements OnConfirmListener {

    final PostActivity activity;
    final int position;

    PhotoRemoveListener(PostActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View v) {
        dialog.dismiss();
        activity.localPhotos.remove(position);
        // If 5 items remain after removal and the last is a photo, a placeholder PhotoBean is
        // appended at the end, bringing the list back to 6.
        if (activity.localPhotos.size() == 5
                && !"".equals(activity.localPhotos.get(4).getUri())) {
            PhotoBean bean = new PhotoBean();
            bean.setUri("");
            activity.localPhotos.add(activity.localPhotos.size(), bean);
        }
        activity.photoAdapter.setItems(activity.localPhotos);
        activity.photoAdapter.notifyDataSetChanged();
    }
}
