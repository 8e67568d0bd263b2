/*
 * Keeps an album screen's list in step with message broadcasts. A created message is put at the
 * top of the list, and a deleted message id removes the first item that matches. In both cases the
 * list is handed to the adapter again and redrawn.
 */
package com.lornevel.hs.activity.album;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornevel.hs.adapter3.AlbumAdapter;
import com.lornevel.hs.bean.MsgBean;

public class AlbumMsgReceiver extends BroadcastReceiver {
    final AlbumActivity activity;

    public AlbumMsgReceiver(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "com.lornevel.hs.msg.created":
                // The new message comes as a Serializable extra under "msg". Index 0 puts it first
                // in the list.
                MsgBean msgBean = (MsgBean) intent.getSerializableExtra("msg");
                activity.data.add(0, msgBean); // 将广播接收的msgBean添加到data集合中
                ((AlbumAdapter) activity.adapter).setItems(activity.data); // 将data数据设置到适配器中
                ((AlbumAdapter) activity.adapter).notifyDataSetChanged(); // 调用适配器更新页面
                break;
            case "com.lornevel.hs.msg.deleted":
                String mid = intent.getStringExtra("mid");
                for (MsgBean bean : activity.data) {
                    // Matching is by message id, and only the first match is removed.
                    if (mid.equals(bean.getMid())) {
                        activity.data.remove(bean);
                        ((AlbumAdapter) activity.adapter).setItems(activity.data);
                        ((AlbumAdapter) activity.adapter).notifyDataSetChanged();
                        // The break right after remove is needed, because continuing a for-each
                        // over a standard java.util list after removing from it throws
                        // ConcurrentModificationException.
                        break;
                    }
                }
                break;
        }
    }
}
