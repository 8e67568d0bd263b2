/*
 * Network error handler for the user list request: it shows the parsed Volley error as a short
 * toast and hides the loading indicator, leaving the screen open.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserSelectErrorListener implements Response.ErrorListener {

    final WxtUserSelectActivity activity;
    UserSelectErrorListener(WxtUserSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, activity.parseError(error), Toast.LENGTH_SHORT).show();
        activity.hideLoading();
    }
}
