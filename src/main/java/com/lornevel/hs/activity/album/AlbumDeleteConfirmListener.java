/*
 * Runs a confirmed delete from an album list. It closes the dialog, shows the deleting message,
 * and asks the server to delete the chosen message as the session user.
 */
package com.lornevel.hs.activity.album;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class AlbumDeleteConfirmListener implements OnConfirmListener {
    final AlbumActivity activity;
    final MsgBean msgBean;
    final int position;

    AlbumDeleteConfirmListener(AlbumActivity activity, MsgBean bean, int position) {
        this.activity = activity;
        this.msgBean = bean;
        this.position = position;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View view) {
        dialog.dismiss();
        activity.showLoading(activity.getResources().getString(R.string.label_deling));
        // The message id is read from the captured bean at confirm time, and the position is
        // wrapped in an IndexValue that goes along with the request.
        activity.msgBl.deleteInfo(activity.manager.getSession().getUid(), msgBean.getMid(), new IndexValue(position));
    }
}
