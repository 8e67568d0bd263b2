/*
 * Starts sending a new post once the user confirms. The dialog closes, the post screen prepares
 * its data and shows the posting message, and then it either uploads the local photos first or
 * sends straight away.
 */
package com.lornevel.hs.activity.ai;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class PostConfirmListener implements OnConfirmListener {
    final AiGroupPostActivity activity;

    PostConfirmListener(AiGroupPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View view) {
        dialog.dismiss();
        activity.prepareSend();
        activity.showLoading(activity.getString(R.string.label_in_post));
        if (activity.hasLocalPhotos()) {
            // The upload starts at index 0 of the local photo list, and send is not called on this
            // branch.
            activity.httpBl.uploadPhotos(activity.localPhotos, 0);
        } else {
            activity.send();
        }
    }
}
