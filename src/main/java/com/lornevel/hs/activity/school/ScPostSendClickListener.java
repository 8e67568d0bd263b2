/*
 * Confirm action that starts sending from ScPostActivity: it closes the dialog, calls prepareSend,
 * shows a loading label, then uploads local photos from index 0, or calls send when there are
 * none.
 */
package com.lornevel.hs.activity.school;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class ScPostSendClickListener implements OnConfirmListener {
    final ScPostActivity activity;

    ScPostSendClickListener(ScPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View view) {
        dialog.dismiss();

        activity.prepareSend();

        activity.showLoading(activity.getString(R.string.label_in_post));

        if (activity.hasLocalPhotos())
            activity.httpBl.uploadPhotos(activity.localPhotos, 0);
        else
            activity.send();
    }
}
