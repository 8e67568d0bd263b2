/*
 * Broadcast receiver that keeps the feed list of a SchoolTrendsActivity in step with changes made
 * on other screens. It edits the activity's data list in place and then tells the activity's
 * adapter, cast to FeedListAdapter, to redraw. A created message is put at the top, a deleted one
 * is removed by mid, and a refresh changes the like state or view count of one row.
 */
package com.lornevel.hs.activity.school;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lornevel.hs.adapter3.FeedListAdapter;
import com.lornevel.hs.bean.MsgBean;

public class SchoolTrendsReceiver2 extends BroadcastReceiver {
   final SchoolTrendsActivity activity;

   public SchoolTrendsReceiver2(SchoolTrendsActivity activity){
       this.activity = activity;

   }

    @Override
    public void onReceive(Context context, Intent intent) {
        String actionStr = intent.getAction();
        switch (actionStr) {
            case "com.lornevel.hs.msg.created" :{
                MsgBean msg = (MsgBean) intent.getSerializableExtra("msg");
                // Index 0 puts the new message first, so the newest post shows at the top of the
                // feed.
                activity.data.add(0, msg);
                ((FeedListAdapter)activity.adapter).setItems(activity.data);
                ((FeedListAdapter)activity.adapter).notifyDataSetChanged();
                Log.i("mark","接收到广播，需要更新列表");
            }
            break;
            case "com.lornevel.hs.msg.deleted":{
                String mid = intent.getStringExtra("mid");
                // Only the first message whose mid matches is removed; the break right after
                // remove leaves the for-each loop before its iterator sees the changed list.
                for (MsgBean msg: activity.data) {
                    if(mid.equals(msg.getMid())){
                        activity.data.remove(msg);
                        ((FeedListAdapter)activity.adapter).setItems(activity.data);
                        ((FeedListAdapter)activity.adapter).notifyDataSetChanged();
                        break;
                    }
                }
            }
            break;

            case "com.lornevel.hs.school.dongtai.list.refresh":{
                Log.i("mark","详细页面修改值，外面列表需要刷新");
                // The lb extra picks which refresh to apply; an empty or missing value changes
                // nothing.
                String from = intent.getStringExtra("lb");
                if(!TextUtils.isEmpty(from)){
                    if("zan".equals(from)){
                        // 这里是点赞的逻辑了
                        String cid = (String)intent.getSerializableExtra("cId");
                        String type = (String)intent.getSerializableExtra("type");
                        Log.i("mark","cid--->"+cid);
                        activity.data.get(Integer.parseInt(cid)).setZanflag(Integer.parseInt(type));
                        int  count = activity.data.get(Integer.parseInt(cid)).getZanNumber();
                        // A type of "0" withdraws the like, so a zanNumber of 5 becomes 4; any
                        // other type adds one, so 5 becomes 6, and the parsed type is also stored
                        // as zanflag.
                        if("0".equals(type)){
                            activity.data.get(Integer.parseInt(cid)).setZanNumber(count-1);
                        } else {
                            activity.data.get(Integer.parseInt(cid)).setZanNumber(count+1);
                        }
                        ((FeedListAdapter)activity.adapter).notifyDataSetChanged();
                    } else if("huifu".equals(from)){
                        // 取position 刷新对应的position位置
                        int position = (int) intent.getSerializableExtra("position");
                        //取出当前的消息
                        int lliulancount = activity.data.get(position).getLiulanNum();

                        activity.data.get(position).setLiulanNum(lliulancount + 1);
                        ((FeedListAdapter)activity.adapter).notifyDataSetChanged();
                    }
                }

            }
            break;
            default:
                break;
        }
    }
}
