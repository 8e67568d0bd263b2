/*
 * Reports a failed request on the level-2 org picker: the activity's parseError turns the Volley
 * error into text, which is shown as a short toast, and then the loading indicator is hidden.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WxtOrgSelectLevel2ErrorListener implements Response.ErrorListener {
    final WxtOrgSelectLevel2Activity activity;

    WxtOrgSelectLevel2ErrorListener(WxtOrgSelectLevel2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(activity, activity.parseError(volleyError), Toast.LENGTH_SHORT).show();
        activity.hideLoading();
    }
}
