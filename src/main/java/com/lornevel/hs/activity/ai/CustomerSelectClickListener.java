/*
 * Opens the customer selection screen with the post's current backfill selection, so earlier
 * choices can be shown again. The new choice comes back under request code 145.
 */
package com.lornevel.hs.activity.ai;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class CustomerSelectClickListener implements View.OnClickListener {
    final AiPostActivity activity;

    CustomerSelectClickListener(AiPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.context, AiCustomerActivity.class);
        i.putExtra("backfilldata", (Serializable) activity.backfilldata);
        activity.startActivityForResult(i, 145);

    }
}
