/*
 * Opens ReplayPostActivity to write a comment on the UserHomeMsgActivity's message, passing mid
 * and the type "weizhuye". Unlike the board-message comment handler, it does no guest check and
 * sends no cId.
 */
package com.lornevel.hs.activity.msg;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lornevel.hs.activity.school.ReplayPostActivity;

class UserHomeCommentClickListener implements View.OnClickListener {

    final UserHomeMsgActivity activity;

    UserHomeCommentClickListener(UserHomeMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.i("mark", "评论....");
        final Intent it = new Intent(activity.context, ReplayPostActivity.class);
        it.putExtra("type", "weizhuye");
        it.putExtra("mid", activity.mid);
        activity.startActivity(it);
    }
}
