/*
 * Handles a failed request on the customer screen by showing the activity's parsed error text as a
 * short toast, then hiding its loading indicator.
 */
package com.lornevel.hs.activity.ai;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CustomerErrorListener implements Response.ErrorListener {
    final AiCustomerActivity activity;

    CustomerErrorListener(AiCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, activity.parseError(error), Toast.LENGTH_SHORT).show();
        activity.hideLoading();
    }
}
