/*
 * Volley error callback for a message delete. It shows the fragment's mapped error text as a short
 * toast, then closes the fragment's shared loading dialog.
 */
package com.lornevel.hs.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteErrorListener implements Response.ErrorListener {

    final MsgListFragment fragment;

    DeleteErrorListener(MsgListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getActivity(), fragment.getErrorMessage(error), Toast.LENGTH_SHORT).show();
        fragment.dismissDialog();
    }
}
