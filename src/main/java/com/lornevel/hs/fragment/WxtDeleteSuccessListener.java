/*
 * Handles the server's reply to a delete request. A valid reply confirms success and reloads the
 * whole message list, and an invalid one shows the server's description. In both cases the
 * progress dialog is closed afterwards.
 */
package com.lornevel.hs.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.lornevel.hs.R;
import com.lornevel.hs.bean.base.BaseBean;

class WxtDeleteSuccessListener implements Response.Listener<BaseBean> {
    private final WxtMessageListFragment owner;

    WxtDeleteSuccessListener(WxtMessageListFragment context) {
        owner = context;
    }

    @Override
    public void onResponse(BaseBean response) {
        if (response.valid()) {
            Toast.makeText(owner.getActivity(), owner.getString(R.string.label_del_success), Toast.LENGTH_SHORT).show();
            // The list is refreshed by reloading it from the server rather than by removing one
            // row locally.
            owner.loadMessages(owner.session.getSession().getUid());
            owner.dismissProgress();
        } else {
            Toast.makeText(owner.getActivity(), response.getDesp(), Toast.LENGTH_SHORT).show();
            owner.dismissProgress();
        }
    }
}
