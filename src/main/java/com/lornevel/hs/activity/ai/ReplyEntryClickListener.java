/*
 * Opens the reply list. Before starting it, hides the new-reply banner and resets its label to
 * zero, the same state the receiver sets for a "0" count.
 */
package com.lornevel.hs.activity.ai;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;

class ReplyEntryClickListener implements View.OnClickListener {
    final AiGroupActivity activity;

    ReplyEntryClickListener(AiGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.context, ReplyActivity.class);
        activity.numRl.setVisibility(View.GONE);
        activity.newMessageBt.setText("0" + activity.getString(R.string.ai_reply_num));
        activity.startActivity(i);
    }
}
