/*
 * Handles a failed custom-groups request for WxtCustomGroupsActivity: it shows the activity's
 * parsed error text in a short toast, then hides the loading indicator so the screen can be used
 * again.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class CustomGroupsErrorListener implements ErrorListener {

    final WxtCustomGroupsActivity activity;

    CustomGroupsErrorListener(WxtCustomGroupsActivity a) {
        activity = a;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, activity.parseError(error),
                Toast.LENGTH_SHORT).show();
        activity.hideLoading();
    }
}
