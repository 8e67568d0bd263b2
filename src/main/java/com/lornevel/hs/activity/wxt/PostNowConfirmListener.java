/*
 * Handles the confirm of an immediate send: it closes the dialog, prepares the post and shows the
 * in-progress message, then either uploads the local photos first or sends straight away when
 * there are none.
 */
package com.lornevel.hs.activity.wxt;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

/**
 * Sends at once: local photos are uploaded first and the upload's callback sends.
 */
class PostNowConfirmListener implements OnConfirmListener {

    final NewWxtPostActivity activity;

    PostNowConfirmListener(NewWxtPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View v) {
        dialog.dismiss();
        activity.flag = false;
        activity.prepareSend();
        activity.showLoading(activity.getString(R.string.label_in_post));
        // The choice of path depends only on hasLocalPhotos; both paths run after the loading
        // message is already showing.
        if (activity.hasLocalPhotos()) {
            activity.uploadImages(activity.localPhotos, 0, "0");
        } else {
            activity.send("0");
        }
    }
}
