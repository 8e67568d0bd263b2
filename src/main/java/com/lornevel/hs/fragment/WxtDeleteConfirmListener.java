/*
 * Handles confirmation of a message delete. It closes the dialog, shows a progress message and
 * sends the delete request for the stored message under the current session's user. The request's
 * listeners report the outcome later.
 */
package com.lornevel.hs.fragment;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.WxtBean;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class WxtDeleteConfirmListener implements OnConfirmListener {
    private final WxtMessageListFragment owner;
    private final WxtBean bean;

    WxtDeleteConfirmListener(WxtMessageListFragment context, WxtBean wxtBean) {
        owner = context;
        bean = wxtBean;
    }

    @Override
    public void onConfirm(final ConfirmDialog dialog, final View view) {
        dialog.dismiss();
        owner.showProgressDialog(owner.getString(R.string.label_deling));
        owner.deleteMessage(owner.session.getSession().getUid(),bean.getMid(),null);
    }
}
