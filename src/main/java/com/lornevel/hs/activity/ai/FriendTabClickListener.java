package com.lornevel.hs.activity.ai;

import android.util.Log;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.FeedAdapter;
import com.lornevel.hs.bean.MsgBean;

import java.util.ArrayList;
import java.util.List;

class FriendTabClickListener implements View.OnClickListener {
    final AiGroupActivity activity;

    FriendTabClickListener(AiGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // dataKind 1 goes with the friend title. Clearing the adapter first keeps the old tab's
        // rows from showing while the fetch is pending. The new tab starts from its first page.
        activity.dataKind = 1;
        activity.tvTitle.setText(activity.getResources().getString(R.string.title_activity_user_friend));
        ((FeedAdapter) activity.adapter).setItems((List) null);
        activity.page = 1;
        activity.data = new ArrayList<MsgBean>();
        ((FeedAdapter) activity.adapter).notifyDataSetChanged();
        Log.i("mark", "好友");
        activity.msgBl.fetchCircleList(activity.manager.getSession().getUid(), activity.dataKind, activity.sids, activity.page);
        activity.pop.dismiss();
    }
}
