/*
 * Runs a confirmed delete from an AlbumActivityBack list. It closes the dialog, shows the deleting
 * message, and asks the server to delete the chosen message as the session user.
 */
package com.lornevel.hs.activity.album;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class BackAlbumDeleteConfirmListener implements OnConfirmListener {
    final AlbumActivityBack back;
    final MsgBean msgBean;
    final int position;

    BackAlbumDeleteConfirmListener(AlbumActivityBack back, MsgBean bean, int position) {
        this.back = back;
        this.msgBean = bean;
        this.position = position;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View view) {
        dialog.dismiss();
        back.showLoading(back.getResources().getString(R.string.label_deling));
        // The mid is taken from the captured bean when the button is pressed, and the row position
        // travels with the request inside an IndexValue.
        back.msgBl.deleteInfo(back.manager.getSession().getUid(), msgBean.getMid(), new IndexValue(position));
    }
}
