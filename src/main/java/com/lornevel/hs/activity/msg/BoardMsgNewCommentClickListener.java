/*
 * Comment button handler for BoardMsgActivityNew. Guests get a notice toast and nothing else,
 * while signed-in users are sent to ReplayPostActivity to write the comment.
 */
package com.lornevel.hs.activity.msg;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.school.ReplayPostActivity;

class BoardMsgNewCommentClickListener implements View.OnClickListener {

    final BoardMsgActivityNew activity;

    BoardMsgNewCommentClickListener(BoardMsgActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.manager.isGuest()) {
            activity.showToast(activity.getResources().getString(R.string.label_visit_notify));
        } else {
            Log.i("mark", "评论....");
            final Intent it = new Intent(activity.context, ReplayPostActivity.class);
            // The extras mid, cId and type tell ReplayPostActivity which message is answered; type
            // is the literal "weixiaoyuan", distinct from the "weizhuye" sent by the user home
            // comment handler.
            it.putExtra("mid", activity.mid);
            it.putExtra("cId", activity.ci);
            it.putExtra("type", "weixiaoyuan");
            activity.startActivity(it);
        }
    }
}
