/*
 * Applies a message-list reply to the fragment. A valid reply replaces the fragment's list and
 * refreshes the adapter, and an invalid one shows the server's description if the fragment is
 * still attached. The progress dialog is closed in both cases.
 */
package com.lornevel.hs.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.lornevel.hs.bean.WxtWrapBean;

class WxtListSuccessListener implements Response.Listener<WxtWrapBean> {
    private final WxtMessageListFragment owner;

    WxtListSuccessListener(WxtMessageListFragment context) {
        owner = context;
    }

    @Override
    public void onResponse(WxtWrapBean response) {
        if (response.valid()) {
            owner.beanList = null;
            // beanList must be the same list the adapter shows, because onItemClick looks up beans
            // in it by the adapter's position.
            owner.beanList = response.getList();
            owner.adapter.setItems(owner.beanList);
            owner.adapter.notifyDataSetChanged();
            owner.dismissProgress();
        } else {
            if (owner.getActivity() != null) {
                Toast.makeText(owner.getActivity(), response.getDesp(), Toast.LENGTH_SHORT).show();
            }
            owner.dismissProgress();
        }
    }
}
