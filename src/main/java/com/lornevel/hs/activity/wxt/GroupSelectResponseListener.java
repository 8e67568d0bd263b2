/*
 * Handles the group list reply on the user group screen. A valid reply stores jslist and xslist
 * into jsData and xsData, hides the loading indicator and calls openSelect. Otherwise the reply's
 * description is toasted and loading is hidden.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.Toast;

import com.android.volley.Response;
import com.lornevel.hs.bean.OgrGroupBeen;

class GroupSelectResponseListener implements Response.Listener<OgrGroupBeen> {

    final WxtUserGroupSelectActivity activity;
    GroupSelectResponseListener(WxtUserGroupSelectActivity activity) {
        this.activity = activity;
    }

    public void handleGroupResponse(OgrGroupBeen data) {
        if (data.valid()) {
            activity.jsData = data.getJslist();
            activity.xsData = data.getXslist();

            activity.hideLoading();
            // openSelect runs only after both lists are stored, so it can read them.
            activity.openSelect();
        } else {
            Toast.makeText(activity, data.getDesp(), Toast.LENGTH_SHORT).show();
            activity.hideLoading();
        }
    }

    @Override
    public void onResponse(OgrGroupBeen response) {
        handleGroupResponse(response);
    }
}
