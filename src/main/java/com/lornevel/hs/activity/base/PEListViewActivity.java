/*
 * Pull-down-to-refresh form of EListViewActivity. initListView lays out a
 * PullToRefreshExpandableListView, inserts defView into its parent and hands the inner
 * ExpandableListView to the parent class as eListView. Pulls go to PEListViewRefreshListener. Each
 * load outcome overridden here lets the parent handle the result first and then closes the pull
 * header.
 */
package com.lornevel.hs.activity.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.lornevel.hs.R;
import com.lornevel.hs.adapter.BaseGroupAdapter;

import java.util.List;

/**
 * 可下拉的ExpandableListView
 */
public abstract class PEListViewActivity<T, D extends BaseGroupAdapter> extends EListViewActivity<T, D> {

    protected PullToRefreshExpandableListView peListView;

    /* 初始化listView */
    @Override
    protected void initListView() {
        // This layout must contain peListView, since the lookup below depends on it.
        setContentView(R.layout.view_pelist); // 1. 设置起始的contentView
        // 2. 获取显示ListView的可拉伸控件
        peListView = (PullToRefreshExpandableListView) findViewById(R.id.peListView);
        // def提示容器中添加def的View
        ((ViewGroup) peListView.getParent()).addView(defView.getRootView(), 1);

        // Only pulling down from the top is enabled, so there is no pull-up gesture to handle.
        peListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START); // 只支持下拉功能
        peListView.setOnRefreshListener(new PEListViewRefreshListener(this)); // 拉伸的响应

        // 自定义LoadingLayout， 此处作用为替换原有的Progress
        peListView.getLoadingLayoutProxy().setLoadingDrawable(getResources().getDrawable(R.drawable.loading1));
        // The parent class works on eListView, so it has to be the view inside the pull container.
        eListView = peListView.getRefreshableView();
    }

    /* 以下重写父类方法，确保加载完成后关闭状态 */
    @Override
    protected void onLoadDataFailure(String reason) {
        super.onLoadDataFailure(reason);
        // Runs after the parent so the header closes whether an error hint or the list is showing.
        peListView.onRefreshComplete(); // 关闭拉伸提示
    }

    @Override
    protected void onLoadDataSuccess(List<T> items) {
        super.onLoadDataSuccess(items);
        peListView.onRefreshComplete(); // 关闭拉伸提示
    }

    @Override
    protected void onLoadDataSuccess(List<T> items, boolean hideFootOnEmpty) {
        super.onLoadDataSuccess(items, hideFootOnEmpty);
        peListView.onRefreshComplete(); // 关闭拉伸提示
    }

    // 加载数据
    @Override
    protected abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
