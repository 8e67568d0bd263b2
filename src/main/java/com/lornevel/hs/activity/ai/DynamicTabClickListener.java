package com.lornevel.hs.activity.ai;

import android.util.Log;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.FeedAdapter;
import com.lornevel.hs.bean.MsgBean;

import java.util.ArrayList;
import java.util.List;

class DynamicTabClickListener implements View.OnClickListener {
    final AiGroupActivity activity;

    DynamicTabClickListener(AiGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // dataKind 4 goes with the dynamics title. As with the other tabs, the adapter is emptied
        // before fetching, and the new tab starts from its first page. The sids are reused.
        activity.dataKind = 4;
        activity.tvTitle.setText(activity.getResources().getString(R.string.school_dongtai));
        ((FeedAdapter) activity.adapter).setItems((List) null);
        activity.page = 1;
        activity.data = new ArrayList<MsgBean>();
        ((FeedAdapter) activity.adapter).notifyDataSetChanged();
        Log.i("mark", "动态");
        activity.msgBl.fetchCircleList(activity.manager.getSession().getUid(), activity.dataKind, activity.sids, activity.page);
        activity.pop.dismiss();
    }
}
