package com.lornevel.hs.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornevel.hs.bean.MsgBean;

/**
 * Keeps the user's feed in step with likes and replies made on a post's own screen, and with the
 * user's new posts.
 */
public class MsgBroadcastReceiver extends BroadcastReceiver {
    final UserHome activity;

    public MsgBroadcastReceiver(UserHome activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.lornevel.hs.school.dongtai.list.refresh".equals(intent.getAction())) {
            String value = intent.getStringExtra("lb");
            if ("zan".equals(value)) {
                // "cId" is the list position as a string; "type" "0" is an unlike.
                int position = Integer.parseInt((String) intent.getSerializableExtra("cId"));
                String zanflag = (String) intent.getSerializableExtra("type");
                MsgBean msg = activity.data.get(position);
                msg.setZanflag(Integer.parseInt(zanflag));
                msg.setZanNumber(msg.getZanNumber() + ("0".equals(zanflag) ? -1 : 1));
                activity.adapter.notifyDataSetChanged();
            } else if ("huifu".equals(value)) {
                int position = (Integer) intent.getSerializableExtra("position");
                MsgBean msg = activity.data.get(position);
                msg.setLiulanNum(msg.getLiulanNum() + 1);
                activity.adapter.notifyDataSetChanged();
            }
        } else if ("com.lornevel.hs.msg.created".equals(intent.getAction()) && activity.self) {
            // Only the user's own page shows the user's new post, at the top.
            activity.data.add(0, (MsgBean) intent.getSerializableExtra("msg"));
            activity.adapter.setItems(activity.data);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
