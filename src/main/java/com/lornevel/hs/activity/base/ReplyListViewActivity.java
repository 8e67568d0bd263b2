/*
 * ListView screen on the view_aiquan layout whose pull container has pulling disabled.
 * initListView finds the PullToRefreshListView, adds defView to its parent and gives the inner
 * ListView to ListViewActivity as listView. Load outcomes still close the pull header and, on
 * success, set a relative last-updated label, the same as the pull-to-refresh screens.
 */
package com.lornevel.hs.activity.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.BaseListAdapter;
import com.lornevel.hs.util.TimeUtils;
import com.lornevel.hs.view.FooterView;

import java.util.List;

/**
 * 无下拉更新功能的ListView
 */
public abstract class ReplyListViewActivity<T, D extends BaseListAdapter<T>> extends ListViewActivity<T, D> {

    /**
     * Wraps the ListView that the parent class uses as listView.
     */
    protected PullToRefreshListView pListView;// 可拉伸控件
    /**
     * Created in onCreate only after super.onCreate, so it is null during the init hooks.
     */
    protected FooterView footView; // footView到底后显示的视图

    /* 初始化contentView */
    @Override
    protected void initContentView() {
        // This layout must contain R.id.pListView for initListView.
        setContentView(R.layout.view_aiquan);
    }

    /* 初始化listView */
    @Override
    protected void initListView() {
        pListView = (PullToRefreshListView) findViewById(R.id.pListView);
        // 更新的布局添加到def提示容器中
        ((ViewGroup) pListView.getParent()).addView(defView.getRootView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // 禁用拉伸刷新
        pListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // 设定List View刷新时响应函数
        pListView.setOnRefreshListener(new ReplyListViewRefreshListener(this));
        // 获取加载布局动画效果
        pListView.getLoadingLayoutProxy().setLoadingDrawable(getResources().getDrawable(R.drawable.loading1));
        // 设定被拉伸控件
        listView = pListView.getRefreshableView();
    }

    /**
     * 加载成功后完成下拉更新
     *
     * @param items 加载成功后返回的数据
     */
    @Override
    protected void onLoadDataSuccess(List<T> items) {
        super.onLoadDataSuccess(items);
        // Closes the header and stamps the time after the parent has updated the rows.
        onPullComplete();
    }

    /**
     * 加载成功后完成下拉更新
     *
     * @param items           加载成功后返回的数据
     * @param hideFootOnEmpty 加载完成数据为空时， 是否需要隐藏listview的footview
     */
    @Override
    protected void onLoadDataSuccess(List<T> items, boolean hideFootOnEmpty) {
        super.onLoadDataSuccess(items, hideFootOnEmpty);
        onPullComplete();
    }

    /**
     * 加载失败统一调此事件
     *
     * @param reason 失败的原因
     */
    @Override
    protected void onLoadDataFailure(String reason) {
        // Even with pulling disabled, the header is closed on every outcome.
        super.onLoadDataFailure(reason);
        // 关闭下拉更新提示
        pListView.onRefreshComplete();
    }

    /**
     * 完成下拉的操作
     */
    protected void onPullComplete() {
        // 关闭下拉更新提示
        pListView.onRefreshComplete();
        // 获取上次更新时间的文本
        String time = TimeUtils.formatRelativeNow(this);
        // 设定上次更新时间
        pListView.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.label_last_time) + time);
    }

    // 加载数据
    @Override
    protected abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // context comes from the base activity; this class itself does not attach the footer to
        // the list.
        footView = new FooterView(context);

    }

}
