/*
 * Pull-down-to-refresh form of ListViewFootActivity for the user_home_main layout, which also
 * holds a bottom LinearLayout looked up as buttonBottom. initListView finds the
 * PullToRefreshListView, adds defView to its parent and passes the inner ListView to the base
 * class. Pulls go to PListViewUserHomeRefreshListener. Every load outcome closes the pull header
 * after the base class has handled it, and successes also stamp a relative last-updated time.
 */
package com.lornevel.hs.activity.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.BaseListAdapter;
import com.lornevel.hs.util.TimeUtils;
import com.lornevel.hs.view.FooterView;

import java.util.List;

/**
 * 该类用于使用ListView包含一页面数据的情况，而添加顶页数据，加载更多的情况统一在该类中进行处理
 */
public abstract class PListViewUserHomeActivity<T, D extends BaseListAdapter<T>> extends ListViewFootActivity<T, D> {

    protected PullToRefreshListView pListView;
    /**
     * A field of its own, separate from the inherited footView; the base class's paging and hint
     * code reads only the inherited one.
     */
    protected FooterView footView;
    protected LinearLayout buttonBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so it is still null while the init hooks run.
        footView = new FooterView(context);
    }

    /**
     * ContentView初始化为user_home_main
     */
    @Override
    protected void initContentView() {
        // This layout must contain both R.id.pListView and R.id.school_trends_bottom_ll.
        setContentView(R.layout.user_home_main);
    }

    /**
     * 初始化listview
     */
    @Override
    protected void initListView() {
        pListView = (PullToRefreshListView) findViewById(R.id.pListView);
        // 将def的View添加到父容器中
        ((ViewGroup) pListView.getParent()).addView(defView.getRootView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 只支持从上到下的拉伸
        pListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 设定下拉刷新的响应
        pListView.setOnRefreshListener(new PListViewUserHomeRefreshListener(this));
        // 拉伸提示动画样式修改成静态图片
        pListView.getLoadingLayoutProxy().setLoadingDrawable(getResources().getDrawable(R.drawable.loading1));
        // 获取被拉伸的ListView
        listView = pListView.getRefreshableView();

        // Looked up here because initListView runs after the layout is set in the base onCreate.
        buttonBottom = (LinearLayout) findViewById(R.id.school_trends_bottom_ll);
    }

    @Override
    protected void onLoadDataSuccess(List<T> items) {
        super.onLoadDataSuccess(items);

        // The base one-argument version dispatches to the two-argument override below, so
        // onPullComplete runs twice here.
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

    /**
     * 完成下拉的操作
     */
    protected void onPullComplete() {
        // Closes the header first, then writes the label.
        pListView.onRefreshComplete();// 关闭下拉更新提示

        String time = TimeUtils.formatRelativeNow(this);
        pListView.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.label_last_time) + time);
    }

    @Override
    protected abstract void loadData();
}
