/*
 * Handles a failed group-creation request for WxtGroupGreatActivity by toasting the activity's
 * parsed error text and hiding the loading indicator, so the screen stays open.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class GroupGreatErrorListener implements ErrorListener {

    final WxtGroupGreatActivity activity;

    GroupGreatErrorListener(WxtGroupGreatActivity a) {
        activity = a;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, activity.parseError(error), Toast.LENGTH_SHORT).show();
        activity.hideLoading();
    }

}
