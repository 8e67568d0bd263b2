/*
 * Handles a failed delete request on the received message screen by showing the activity's parsed
 * text for the Volley error as a short toast, then hiding the loading indicator.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WxtReMsgDeleteErrorListener implements Response.ErrorListener {
    final WxtReMsgInfoActivity activity;

    WxtReMsgDeleteErrorListener(WxtReMsgInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(activity, activity.parseError(volleyError), Toast.LENGTH_SHORT).show();
        activity.hideLoading();
    }
}
