/*
 * Receives the "com.lornevel.hs.user.home.detail" broadcast that UserHomeMsgActivity registers
 * for, and folds the reply it carries into that screen. The "msg" extra is added to the
 * SplitMsgAdapter, the comment count is raised, and both count labels are rewritten. Other actions
 * fall through the switch untouched.
 */
package com.lornevel.hs.activity.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lornevel.hs.adapter3.SplitMsgAdapter;
import com.lornevel.hs.bean.MsgRespBean;

public class UserHomeReceiver extends BroadcastReceiver {

    final UserHomeMsgActivity activity;

    public UserHomeReceiver(UserHomeMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "com.lornevel.hs.user.home.detail":
                // The extra must be a MsgRespBean, or this cast throws.
                MsgRespBean bean = (MsgRespBean) intent.getSerializableExtra("msg");
                SplitMsgAdapter mAdapter = (SplitMsgAdapter) activity.adapter;
                mAdapter.addMsg(bean, 1);
                activity.msgBean.addCommentCount();
                activity.refreshCommentButton();
                activity.pinglunCountTv.setText(String.valueOf(mAdapter.normalCount));
                activity.zanCountTv.setText(String.valueOf(mAdapter.singleCount));

                Log.i("mark", "接收到广播，需要更新列表");
                break;
        }
    }
}
