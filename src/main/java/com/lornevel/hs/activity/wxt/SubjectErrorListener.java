/*
 * Error handler for the subject request: it toasts the parsed Volley error and does not change the
 * loading indicator.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SubjectErrorListener implements Response.ErrorListener {

    final NewWxtPostActivity activity;

    SubjectErrorListener(NewWxtPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, activity.parseError(error), Toast.LENGTH_SHORT).show();
    }
}
