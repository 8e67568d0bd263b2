/*
 * Reports a failed message-list request as a short toast and closes the progress dialog.
 */
package com.lornevel.hs.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WxtListErrorListener implements Response.ErrorListener {
    private final WxtMessageListFragment owner;
    WxtListErrorListener(WxtMessageListFragment context) {
        owner = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A detached fragment has no activity for the toast or its strings, so the method returns
        // before doing anything else.
        if (owner.getActivity() == null) {
            return;
        }
        Toast.makeText(owner.getActivity(), owner.getErrorMessage(error), Toast.LENGTH_SHORT).show();
        owner.dismissProgress();
    }
}
