/*
 * Reports a failed delete request. It shows the fragment's mapped error message as a short toast,
 * then closes the progress dialog that the confirm listener opened.
 */
package com.lornevel.hs.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WxtDeleteErrorListener implements Response.ErrorListener {
    private final WxtMessageListFragment owner;
    WxtDeleteErrorListener(WxtMessageListFragment context) {
        owner = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(owner.getActivity(), owner.getErrorMessage(error), Toast.LENGTH_SHORT).show();
        owner.dismissProgress();
    }
}
