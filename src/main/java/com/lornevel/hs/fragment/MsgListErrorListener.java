/*
 * Volley error callback for the message-list load. While the fragment is attached to an activity,
 * it toasts the mapped error text and closes the loading dialog. Once the fragment is detached, it
 * returns without doing either.
 */
package com.lornevel.hs.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MsgListErrorListener implements Response.ErrorListener {

    final MsgListFragment fragment;

    MsgListErrorListener(MsgListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.getActivity() == null) {
            return;
        }
        Toast.makeText(fragment.getActivity(), fragment.getErrorMessage(error), Toast.LENGTH_SHORT).show();
        fragment.dismissDialog();
    }
}
