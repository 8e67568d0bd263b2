/*
 * Opens the user picker in type 2 with the post's current remind selection and a title asking
 * whose reminder it is. The chosen users come back under request code 121.
 */
package com.lornevel.hs.activity.ai;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.user.UserSelectActivity;

class RemindSelectClickListener implements View.OnClickListener {
    final AiPostActivity activity;

    RemindSelectClickListener(AiPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.context, UserSelectActivity.class);
        i.putExtra("type", 2);
        i.putExtra("list", activity.remindSelection);
        i.putExtra("title", activity.getString(R.string.label_whose_remind));
        activity.startActivityForResult(i, 121);
    }
}
