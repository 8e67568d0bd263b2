package com.lornevel.hs.activity.ai;

import android.util.Log;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.FeedAdapter;
import com.lornevel.hs.bean.MsgBean;

import java.util.ArrayList;
import java.util.List;

class SchoolMateTabClickListener implements View.OnClickListener {
    final AiGroupActivity activity;

    SchoolMateTabClickListener(AiGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // dataKind 2 goes with the schoolmate title. Items are cleared before the fetch so the old
        // tab's rows disappear at once. The new tab starts from its first page.
        activity.dataKind = 2;
        activity.tvTitle.setText(activity.getResources().getString(R.string.title_activity_school_mate));
        ((FeedAdapter) activity.adapter).setItems((List) null);
        activity.page = 1;
        activity.data = new ArrayList<MsgBean>();
        ((FeedAdapter) activity.adapter).notifyDataSetChanged();
        Log.i("mark", "校友");
        activity.msgBl.fetchCircleList(activity.manager.getSession().getUid(), activity.dataKind, activity.sids, activity.page);
        activity.pop.dismiss();
    }
}
