/*
 * Broadcast receiver that keeps SchoolTrendsMainActivity's feed list in step with changes made on
 * other screens. It handles three actions: a like or reply on one row, a newly created message,
 * and a deleted message. Each case edits the activity's data list and then redraws the
 * FeedListAdapter; any other action is ignored.
 */
package com.lornevel.hs.activity.school;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lornevel.hs.adapter3.FeedListAdapter;
import com.lornevel.hs.bean.MsgBean;

public class SchoolTrendsReceiver extends BroadcastReceiver {

	final SchoolTrendsMainActivity activity;

	public SchoolTrendsReceiver(SchoolTrendsMainActivity act) {
		activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (intent.getAction()) {
		case "com.lornevel.hs.school.dongtai.list.refresh":
			Log.i("mark", "详细页面修改值，外面列表需要刷新");
			String value = intent.getStringExtra("lb");
			if (!TextUtils.isEmpty(value)) {
				if ("zan".equals(value)) {
					// cId holds a row index into activity.data in string form. When type is "0"
					// the like count drops by one, and any other value raises it, so a count of 5
					// with type "1" becomes 6.
					String cId = (String) intent.getSerializableExtra("cId");
					String zanflag = (String) intent.getSerializableExtra("type");
					Log.i("mark", "cid--->" + cId);
					activity.data.get(Integer.parseInt(cId)).setZanflag(Integer.parseInt(zanflag));
					int zanNumber = activity.data.get(Integer.parseInt(cId)).getZanNumber();
					if ("0".equals(zanflag)) {
						activity.data.get(Integer.parseInt(cId)).setZanNumber(zanNumber - 1);
					} else {
						activity.data.get(Integer.parseInt(cId)).setZanNumber(zanNumber + 1);
					}
					((FeedListAdapter) activity.adapter).notifyDataSetChanged();
				} else if ("huifu".equals(value)) {
					// A reply adds one to the row's liulanNum; the position extra must be an
					// Integer index into data.
					int cid = (Integer) intent.getSerializableExtra("position");
					int reviewNum = activity.data.get(cid).getLiulanNum();
					activity.data.get(cid).setLiulanNum(reviewNum + 1);
					((FeedListAdapter) activity.adapter).notifyDataSetChanged();
				}
			}
			break;
		case "com.lornevel.hs.msg.created":
			MsgBean msg = (MsgBean) intent.getSerializableExtra("msg");
			// New messages go in at index 0, so they appear at the top.
			activity.data.add(0, msg);
			((FeedListAdapter) activity.adapter).setItems(activity.data);
			((FeedListAdapter) activity.adapter).notifyDataSetChanged();
			Log.i("mark", "接收到广播，需要更新列表");
			break;
		case "com.lornevel.hs.msg.deleted":
			String mid = intent.getStringExtra("mid");
			for (MsgBean msgBean : activity.data) {
				if(mid.equals(msgBean.getMid())){
					activity.data.remove(msgBean);
					((FeedListAdapter) activity.adapter).setItems(activity.data);
					((FeedListAdapter) activity.adapter).notifyDataSetChanged();
					// Leaving the loop right after the removal keeps the for-each from stepping on
					// after the list has changed, and removes only the first message with that
					// mid.
					break;
				}
			}
			break;
		}
	}
}
