/*
 * Handles the server's reply to deleting a received message. A valid reply shows a success toast
 * and closes the screen, while any other reply shows the server's description and leaves the
 * screen open.
 */
package com.lornevel.hs.activity.wxt;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.lornevel.hs.R;
import com.lornevel.hs.bean.base.BaseBean;

class WxtReMsgDeleteListener implements Response.Listener {
    final WxtReMsgInfoActivity activity;

    WxtReMsgDeleteListener(WxtReMsgInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleDeleteResult((BaseBean) o);
    }

    /**
     * The loading indicator is hidden on both branches, so the screen never stays blocked once a
     * reply arrives.
     */
    public void handleDeleteResult(BaseBean bean) {
        if (bean.valid()) {
            Toast.makeText(activity, activity.getString(R.string.label_del_success), Toast.LENGTH_SHORT).show();
            Intent it = new Intent();
            // Result code 131 with an empty Intent is set only on success, and it is set before
            // finish so that the calling screen receives it.
            activity.setResult(131, it);
            activity.hideLoading();
            activity.finish();
        } else {
            Toast.makeText(activity, bean.getDesp(), Toast.LENGTH_SHORT).show();
            activity.hideLoading();
        }
    }
}
