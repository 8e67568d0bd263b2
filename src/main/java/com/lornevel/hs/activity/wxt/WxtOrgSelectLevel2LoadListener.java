/*
 * Handles the org list reply for the level-2 picker. A valid reply replaces the activity's data,
 * an invalid one toasts the server's description, and both paths hide the loading indicator.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.Toast;

import com.android.volley.Response;
import com.lornevel.hs.bean.OgrWrapBeen;

class WxtOrgSelectLevel2LoadListener implements Response.Listener {
    final WxtOrgSelectLevel2Activity activity;

    WxtOrgSelectLevel2LoadListener(WxtOrgSelectLevel2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleOrgList((OgrWrapBeen) o);
    }

    public void handleOrgList(OgrWrapBeen orgs) {
        if (orgs.valid()) {
            activity.data = orgs.getList();
            // The adapter is refreshed only for a non-empty list; a null or empty reply still
            // overwrites data but leaves the rows already shown.
            if (activity.data != null && activity.data.size() > 0) {
                activity.adapter.setItems(activity.data);
                activity.adapter.notifyDataSetChanged();
            }
            activity.hideLoading();
        } else {
            Toast.makeText(activity, orgs.getDesp(), Toast.LENGTH_SHORT).show();
            activity.hideLoading();
        }
    }
}
