/*
 * Listens for the group-detail broadcast that carries a new message and adds it to the detail
 * screen's list. It then bumps the comment count on the shared message bean, refreshes the comment
 * button, and copies the adapter's two tallies into the count labels.
 */
package com.lornevel.hs.activity.ai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lornevel.hs.adapter3.SplitMsgAdapter;
import com.lornevel.hs.bean.MsgRespBean;

public class AiGroupMsgReceiver extends BroadcastReceiver {
    final AiGroupDetailActivity activity;

    public AiGroupMsgReceiver(AiGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // This switch handles only the one action, so any other action does nothing. Switching on
        // a String throws NullPointerException if getAction() returns null.
        switch (action) {
            case "com.lornevel.hs.ai.group.detail":
                MsgRespBean msgBean = (MsgRespBean) intent.getSerializableExtra("msg");
                ((SplitMsgAdapter) activity.adapter).addMsg(msgBean, 1);
                activity.msgBean.addCommentCount();
                activity.refreshCommentButton();
                // Both labels are read after addMsg, so any change addMsg makes to normalCount or
                // singleCount shows up in the text.
                activity.pinglunCountTv.setText(String.valueOf(((SplitMsgAdapter) activity.adapter).normalCount));
                activity.zanCountTv.setText(String.valueOf(((SplitMsgAdapter) activity.adapter).singleCount));
                Log.i("mark", "接收到广播，需要更新列表");
                break;
        }
    }
}
