/*
 * Handles the server reply to a post. Loading is hidden first in every case. A valid reply then
 * shows a success toast and finishes the screen. An invalid one shows the server description and
 * keeps the screen open.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.Toast;

import com.android.volley.Response;
import com.lornevel.hs.R;
import com.lornevel.hs.bean.base.BaseBean;

class SendResponseListener implements Response.Listener<BaseBean> {

    final NewWxtPostActivity activity;

    SendResponseListener(NewWxtPostActivity activity) {
        this.activity = activity;
    }

    public void handleSendResponse(BaseBean data) {
        activity.hideLoading();
        if (data.valid()) {
            Toast.makeText(activity, activity.getString(R.string.label_send_success), Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity, data.getDesp(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(BaseBean response) {
        handleSendResponse(response);
    }
}
