/*
 * Keeps an album screen's message list in step with broadcasts. A created message is put at the
 * top. A deleted one is found by its id and removed. Either way the list is handed back to the
 * adapter and the view is redrawn.
 */
package com.lornevel.hs.activity.album;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornevel.hs.adapter3.AlbumAdapter;
import com.lornevel.hs.bean.MsgBean;

public class AlbumMsgReceiver2 extends BroadcastReceiver{
    final AlbumActivityBack activity;

    public AlbumMsgReceiver2(AlbumActivityBack activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch(intent.getAction()){
            case "com.lornevel.hs.msg.created":
                MsgBean msg=(MsgBean)intent.getSerializableExtra("msg");
                // Index 0 puts the newest message first.
                activity.data.add(0,msg);
                ((AlbumAdapter)activity.adapter).setItems(activity.data);
                ((AlbumAdapter)activity.adapter).notifyDataSetChanged();
                break;
            case "com.lornevel.hs.msg.deleted":
                String id=intent.getStringExtra("mid");
                for(MsgBean bean:activity.data){
                    if(id.equals(bean.getMid())){
                        activity.data.remove(bean);
                        ((AlbumAdapter)activity.adapter).setItems(activity.data);
                        ((AlbumAdapter)activity.adapter).notifyDataSetChanged();
                        // Stops right after the removal, because going on with a for-each over the
                        // list just changed would throw ConcurrentModificationException for
                        // standard java.util lists.
                        break;
                    }
                }
                break;
        }
    }
}
