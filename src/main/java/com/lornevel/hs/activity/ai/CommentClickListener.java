/*
 * Opens the reply screen when the comment button is tapped. It passes the detail screen's message
 * id under "mid" and the fixed type "aigroup" as extras, and starts the screen from the detail
 * activity.
 */
package com.lornevel.hs.activity.ai;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lornevel.hs.activity.school.ReplayPostActivity;

class CommentClickListener implements View.OnClickListener {
    final AiGroupDetailActivity activity;

    CommentClickListener(AiGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.i("mark", "评论....");
        Intent intent = new Intent(activity.context, ReplayPostActivity.class);
        intent.putExtra("mid", activity.mid);
        intent.putExtra("type", "aigroup");
        activity.startActivity(intent);
    }
}
