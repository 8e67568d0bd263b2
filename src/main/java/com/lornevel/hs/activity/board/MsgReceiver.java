/*
 * Keeps the board list in step with messages created or deleted elsewhere, for the two actions
 * BoardActivity registers. A created message is inserted at the top of the activity's data and the
 * adapter refreshed, except for sendKind 3, which only shows a saved toast. A deleted message is
 * matched by mid and removed.
 */
package com.lornevel.hs.activity.board;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;

public class MsgReceiver extends BroadcastReceiver {

    final BoardActivity activity;

    public MsgReceiver(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case "com.lornevel.hs.msg.created":
                int sendKind = intent.getIntExtra("sendKind", 0);

                if (sendKind == 3) {
                    activity.showToast(activity.getString(R.string.label_save_success));
                } else {
                    Object extra = intent.getSerializableExtra("msg");
                    // A missing or wrongly typed extra is skipped instead of cast.
                    if (!(extra instanceof MsgBean)) break;
                    MsgBean msgBean = (MsgBean) extra;
                    activity.data.add(0, msgBean);//显示在列表顶部

                    activity.adapter.notifyDataSetChanged();
                }
                break;
            case "com.lornevel.hs.msg.deleted":
                String mid = intent.getStringExtra("mid");
                if (mid == null) break;
                for (MsgBean bean : activity.data) {
                    if (mid.equals(bean.getMid())) {
                        activity.data.remove(bean);
                        activity.adapter.notifyDataSetChanged();
                        // Stopping right after the removal also keeps the for-each from going on
                        // over the list it just changed.
                        break;
                    }
                }
                break;
        }
    }
}
