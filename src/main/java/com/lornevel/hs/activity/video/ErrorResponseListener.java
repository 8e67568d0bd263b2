package com.lornevel.hs.activity.video;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed subject request only shows the parsed error; the search action keeps asking to wait.
 */
class ErrorResponseListener implements Response.ErrorListener {

    final NewVideoCourseActivity activity;

    ErrorResponseListener(NewVideoCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, activity.parseError(error), Toast.LENGTH_SHORT).show();
    }
}
