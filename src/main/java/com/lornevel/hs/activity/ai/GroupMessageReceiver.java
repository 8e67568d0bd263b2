/*
 * Keeps the group feed in step with broadcasts. A created message goes to the top of the
 * activity's data list, and a deleted message id removes the first matching item. Both cases reset
 * the adapter's items and refresh it. A new-reply count updates the reply banner, and other
 * actions change nothing.
 */
package com.lornevel.hs.activity.ai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.FeedAdapter;
import com.lornevel.hs.bean.MsgBean;

import java.util.Iterator;

public class GroupMessageReceiver extends BroadcastReceiver {

    final AiGroupActivity activity;

    public GroupMessageReceiver(AiGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // A switch on a String throws NullPointerException for a null action, so each intent
        // delivered here must carry an action.
        switch (action) {
            case "com.lornevel.hs.msg.created":
                MsgBean msg = (MsgBean) intent.getSerializableExtra("msg");
                // Nothing checks for an existing copy, so a repeated broadcast for the same
                // message adds it again.
                activity.data.add(0, msg);
                ((FeedAdapter) activity.adapter).setItems(activity.data);
                ((FeedAdapter) activity.adapter).notifyDataSetChanged();
                Log.i("mark", "接收到广播，需要更新列表");
                break;
            case "com.lornevel.hs.msg.deleted":
                String msgId = intent.getStringExtra("mid");

                for (Iterator<MsgBean> iterator = activity.data.iterator(); iterator.hasNext(); ) {
                    MsgBean next = iterator.next();
                    if (msgId.equals(next.getMid())) {
                        // Removing through the list instead of the iterator works only because the
                        // loop breaks right after. The intent must carry a non-null mid.
                        activity.data.remove(next);
                        ((FeedAdapter) activity.adapter).setItems(activity.data);
                        ((FeedAdapter) activity.adapter).notifyDataSetChanged();
                        break;
                    }
                }
                break;
            // 此处接受一个消息，用以提示新回帖数量
            case "com.lornevel.hs.ai.grout.new_message":
                Log.i("mark", "推送回帖");
                // An empty or missing count hides the banner. "0" hides it and sets a zero label.
                // Other counts show the banner, with the plural label from 2 up: "3" gives plural,
                // "1" singular. A non-numeric count makes parseInt throw.
                String msgCount = (String) intent.getSerializableExtra("messageCount");
                if (!TextUtils.isEmpty(msgCount)) {
                    if ("0".equals(msgCount.trim())) {
                        activity.numRl.setVisibility(View.GONE);
                        activity.newMessageBt.setText("0" + activity.getString(R.string.ai_reply_num));
                    } else {
                        activity.numRl.setVisibility(View.VISIBLE);
                        if (Integer.parseInt(msgCount.trim()) >= 2) {
                            activity.newMessageBt.setText(msgCount + activity.getString(R.string.ai_reply_num_s));
                        } else {
                            activity.newMessageBt.setText(msgCount + activity.getString(R.string.ai_reply_num));
                        }
                    }
                } else {
                   activity. numRl.setVisibility(View.GONE);
                }
                Log.i("mark", "回帖数量 + " + msgCount);
                break;
        }
    }
}
