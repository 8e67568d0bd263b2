/*
 * Network error handler for the group users request: it shows the parsed Volley error as a short
 * toast and hides the loading indicator, leaving the screen open.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GroupUsersErrorListener implements Response.ErrorListener {

    final WxtUserGroupSelectActivity activity;
    GroupUsersErrorListener(WxtUserGroupSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, activity.parseError(error), Toast.LENGTH_SHORT).show();
        activity.hideLoading();
    }
}
