/*
 * Volley success callback for a delete. A valid response toasts success and reloads the message
 * list; otherwise the server's description is toasted. The loading dialog is closed in both cases.
 */
package com.lornevel.hs.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.lornevel.hs.R;
import com.lornevel.hs.bean.base.BaseBean;

class DeleteSuccessListener implements Response.Listener<BaseBean> {

    final MsgListFragment fragment;

    DeleteSuccessListener(MsgListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseBean response) {
        handleDeleteResponse(response);
    }

    public void handleDeleteResponse(BaseBean body) {
        if (body.valid()) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.label_del_success), Toast.LENGTH_SHORT).show();
            // loadMessages calls showLoading, which reuses the same loading dialog. The
            // dismissDialog on the next line therefore closes it once the reload request is
            // queued.
            fragment.loadMessages(fragment.userSession.getSession().getUid());
            fragment.dismissDialog();
        } else {
            Toast.makeText(fragment.getActivity(), body.getDesp(), Toast.LENGTH_SHORT).show();
            fragment.dismissDialog();
        }
    }
}
