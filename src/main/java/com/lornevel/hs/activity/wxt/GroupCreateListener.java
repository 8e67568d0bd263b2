/*
 * Handles the group-creation response for WxtGroupGreatActivity. A valid response opens a
 * confirmation dialog whose confirm button closes the activity through
 * GroupCreateDialogClickListener. An invalid response shows the server's description in a toast
 * and leaves the screen open.
 */
package com.lornevel.hs.activity.wxt;

import android.app.AlertDialog;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.lornevel.hs.R;
import com.lornevel.hs.bean.OgrGroupBeen;

class GroupCreateListener implements Listener<OgrGroupBeen> {

    final WxtGroupGreatActivity activity;

    GroupCreateListener(WxtGroupGreatActivity a) {
        activity = a;
    }

    public void handleCreateResponse(OgrGroupBeen json) {
        if (json.valid()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.notice));
            builder.setMessage(activity.getString(R.string.label_team_success));
            builder.setPositiveButton(activity.getString(R.string.confirm), new GroupCreateDialogClickListener(this));
            builder.show();
            // Loading is hidden in both branches; here it happens after the dialog has been shown.
            activity.hideLoading();
        } else {
            Toast.makeText(activity, json.getDesp(), Toast.LENGTH_SHORT).show();
            activity.hideLoading();
        }
    }

    @Override
    public void onResponse(OgrGroupBeen response) {
        handleCreateResponse(response);
    }
}
