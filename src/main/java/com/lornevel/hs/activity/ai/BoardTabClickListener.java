package com.lornevel.hs.activity.ai;

import android.util.Log;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.FeedAdapter;
import com.lornevel.hs.bean.MsgBean;

import java.util.ArrayList;
import java.util.List;

class BoardTabClickListener implements View.OnClickListener {
    final AiGroupActivity activity;

    BoardTabClickListener(AiGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // dataKind 1000 goes with the board title. The adapter is cleared first so the previous
        // tab's items don't linger while loading. The new tab starts from its first page.
        activity.dataKind=1000;
        Log.i("mark", "艾圈");
        activity.tvTitle.setText(activity.getResources().getString(R.string.title_activity_board));
        ((FeedAdapter) activity.adapter).setItems((List) null);
        activity.page = 1;
        activity.data = new ArrayList<MsgBean>();
        ((FeedAdapter) activity.adapter).notifyDataSetChanged();
        activity.msgBl.fetchCircleList(activity.manager.getSession().getUid(), activity.dataKind, activity.sids, activity.page);
        activity.pop.dismiss();
    }
}
