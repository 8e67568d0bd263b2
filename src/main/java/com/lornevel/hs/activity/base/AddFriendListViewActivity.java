/*
 * Base for list screens placed in a pull-to-refresh list whose pull gestures are turned off. It
 * loads a layout with that list and adds the empty/loading view beside it in the same parent. The
 * inner ListView is then handed to the parent class as listView. Every load result, success or
 * failure, ends any refresh animation; on success the last-updated label also gets a relative
 * time. Subclasses supply loadData.
 */
package com.lornevel.hs.activity.base;

import android.os.Bundle;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.BaseListAdapter;
import com.lornevel.hs.util.TimeUtils;
import com.lornevel.hs.view.FooterView;

import java.util.List;

public abstract class AddFriendListViewActivity<T, D extends BaseListAdapter<T>> extends ListViewActivity<T, D> {
    protected PullToRefreshListView pListView;//上下拉ListView
    protected FooterView footView;//尾部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        footView = new FooterView(context);
        // After the parent's setup, any scroll listener on the list is cleared, so scrolling
        // triggers nothing from this class.
        listView.setOnScrollListener(null);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.view_aiquan);
    }

    @Override
    protected void initListView() {
        //绑定ListView和默认视图布局
        pListView = (PullToRefreshListView) findViewById(R.id.pListView);
        ((ViewGroup) pListView.getParent()).addView(defView.getRootView(), -1, -1);
        // With the mode DISABLED, the refresh listener below only fires if the mode is switched on
        // later.
        pListView.setMode(PullToRefreshBase.Mode.DISABLED);
        pListView.setOnRefreshListener(new AddFriendRefreshListener(this));
        pListView.getLoadingLayoutProxy().setLoadingDrawable(getResources().getDrawable(R.drawable.loading1));
        listView = pListView.getRefreshableView();
    }

    @Override
    protected void onLoadDataFailure(String info) {
        super.onLoadDataFailure(info);
        pListView.onRefreshComplete();
    }

    @Override
    protected void onLoadDataSuccess(List<T> info, boolean show) {
        super.onLoadDataSuccess(info, show);
        onPullComplete();
    }

    @Override
    protected void onLoadDataSuccess(List<T> info) {
        super.onLoadDataSuccess(info);
        onPullComplete();
    }

    protected void onPullComplete() {
        pListView.onRefreshComplete();
        // The label reads as the "last time" prefix followed by a time relative to now.
        String time = TimeUtils.formatRelativeNow(this);
        pListView.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.label_last_time) + time);
    }

    @Override
    protected abstract void loadData();
}
