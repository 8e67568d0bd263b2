/*
 * Volley success callback for the message-list load. A valid response replaces the fragment's
 * message list and hands it to the adapter. An invalid one toasts the server description if the
 * fragment is attached. Both paths close the loading dialog.
 */
package com.lornevel.hs.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.lornevel.hs.bean.MsgWrapBean;

class MsgListSuccessListener implements Response.Listener<MsgWrapBean> {

    final MsgListFragment fragment;

    MsgListSuccessListener(MsgListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(MsgWrapBean response) {
        handleMessageResponse(response);
    }

    public void handleMessageResponse(MsgWrapBean body) {
        if (body.valid()) {
            fragment.msgList = null;
            // onItemClick and onItemLongClick index msgList by position, so it must be the same
            // list that is given to the adapter.
            fragment.msgList = body.getList();
            fragment.adapter.setItems(fragment.msgList);
            fragment.adapter.notifyDataSetChanged();
            fragment.dismissDialog();
        } else {
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), body.getDesp(), Toast.LENGTH_SHORT).show();
            }
            fragment.dismissDialog();
        }
    }
}
