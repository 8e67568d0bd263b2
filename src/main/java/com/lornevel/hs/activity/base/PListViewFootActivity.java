/*
 * Pull-down-to-refresh form of ListViewFootActivity using the school_trends_main layout.
 * initListView finds the PullToRefreshListView, adds defView to its parent and gives the inner
 * ListView to the base class as listView. Pulls go to PListViewFootRefreshListener. Every load
 * outcome closes the pull header after the base handles it, and successes also stamp a
 * last-updated label.
 */
package com.lornevel.hs.activity.base;

import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.BaseListAdapter;
import com.lornevel.hs.util.TimeUtils;

import java.util.List;

/**
 * 该类用于使用ListView包含一页面数据的情况，而添加顶页数据，加载更多的情况统一在该类中进行处理
 */
public abstract class PListViewFootActivity<T, D extends BaseListAdapter<T>> extends ListViewFootActivity<T, D> {

    protected PullToRefreshListView pListView;

    /**
     * ContentView初始化为school_trends_main
     */
    @Override
    protected void initContentView() {
        // This layout must contain R.id.pListView for initListView.
        setContentView(R.layout.school_trends_main);
    }

    /**
     * 初始化listview
     */
    @Override
    protected void initListView() {
        // Called from the base onCreate right after initContentView, so the layout exists here.
        pListView = (PullToRefreshListView) findViewById(R.id.pListView);
        // 将def的View添加到父容器中
        ((ViewGroup) pListView.getParent()).addView(defView.getRootView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        pListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pListView.setOnRefreshListener(new PListViewFootRefreshListener(this));

        pListView.getLoadingLayoutProxy().setLoadingDrawable(getResources().getDrawable(R.drawable.loading1));
        // The base class attaches the header, adapter, footer and scroll listener to this inner
        // list.
        listView = pListView.getRefreshableView();
    }

    @Override
    protected void onLoadDataSuccess(List<T> items) {
        super.onLoadDataSuccess(items);
        // The base one-argument version dispatches to the two-argument override below, so
        // onPullComplete runs twice; each run only closes the header and sets the label.
        onPullComplete();
    }

    @Override
    protected void onLoadDataSuccess(List<T> items, boolean hideFootOnEmpty) {
        super.onLoadDataSuccess(items, hideFootOnEmpty);
        onPullComplete();
    }

    @Override
    protected void onLoadDataFailure(String reason) {
        super.onLoadDataFailure(reason);
        // A failure leaves the last-updated label at the last successful load.
        pListView.onRefreshComplete();// 关闭下拉更新提示
    }

    protected void onPullComplete() {
        pListView.onRefreshComplete();// 关闭下拉更新提示

        // Relative time from TimeUtils, appended to the last-time label.
        String time = TimeUtils.formatRelativeNow(this);
        pListView.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.label_last_time) + time);
    }

    @Override
    protected abstract void loadData();
}
