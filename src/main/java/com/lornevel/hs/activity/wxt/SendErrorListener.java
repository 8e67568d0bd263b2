package com.lornevel.hs.activity.wxt;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Closes the loading dialog and shows the parsed error. The screen stays open.
 */
class SendErrorListener implements Response.ErrorListener {

    final NewWxtPostActivity activity;

    SendErrorListener(NewWxtPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        Toast.makeText(activity, activity.parseError(error), Toast.LENGTH_SHORT).show();
    }
}
