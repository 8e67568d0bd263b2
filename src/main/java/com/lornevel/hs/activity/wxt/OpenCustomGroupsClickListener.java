/*
 * Click handler that opens the custom groups screen for a result with request code 144, sending
 * the activity's backfilldata as a Serializable extra.
 */
package com.lornevel.hs.activity.wxt;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class OpenCustomGroupsClickListener implements View.OnClickListener {

    final NewWxtPostActivity activity;

    OpenCustomGroupsClickListener(NewWxtPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WxtCustomGroupsActivity.class);
        // The cast selects the Serializable overload of putExtra, so the runtime object must
        // itself be serializable.
        intent.putExtra("backfilldata", (Serializable) activity.backfilldata);
        activity.startActivityForResult(intent, 144);
    }
}
