/*
 * Base screen for one ListView that loads data page by page. onCreate builds the layout, list,
 * header and adapter through hooks that subclasses can override. Subclasses implement loadData and
 * report back through onLoadDataSuccess or onLoadDataFailure. Those callbacks merge or replace the
 * adapter's items, choose between the list, an empty hint, an end-of-list hint or an error, and
 * keep page in step. Load-more is opt-in: after enableLoadMore, stopping at the bottom raises page
 * and calls loadData. The callbacks attach or detach the scroll listener, and that is how paging
 * stops at the last page.
 */
package com.lornevel.hs.activity.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.BaseListAdapter;
import com.lornevel.hs.view.FooterView;
import com.lornevel.hs.view.WordView;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类用于使用ListView包含一页面数据的情况，而添加顶页数据，加载更多的情况统一在该类中进行处理
 */
public abstract class ListViewFootActivity<T, D extends BaseListAdapter<T>> extends PushedActivity implements
        AbsListView.OnScrollListener {
    /**
     * Set from the adapter's list after each non-empty load; the empty, bottom and failure checks
     * read its size.
     */
    public List<T> data; // 列表的数据集
    public D adapter; // 列表的适配器

    protected ListView listView;

    protected View headerView;
    protected FooterView footView;

    protected EditText etSearch;
    protected Button bSearch;
    protected WordView wordView;

    protected String noDataInfo; // 无数据时显示的提示

    /**
     * Starts at 1; onScrollStateChanged raises it before loadData, and an empty or failed later
     * page lowers it again, never below 1.
     */
    protected int page = 1; // 当前页数
    protected String keyword = ""; // 搜索关键字

    /**
     * Both are written by onScroll. lastItemIndex is the first visible position plus the visible
     * count, one past the last visible row, so it equals the adapter count when the bottom row is
     * on screen.
     */
    protected int firstItemIndex; // 用于获得当前列表第一条的index值
    protected int lastItemIndex; // 用于获得当前列表最后一条的index值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the hooks run so the load callbacks can read data.size() even before any
        // load has succeeded.
        data = new ArrayList<T>();

        // Order matters: the layout must be set before initListView finds the list, and initVar
        // runs before getHeaderView and getAdapter so subclasses can prepare fields those hooks
        // use.
        initContentView(); // 初始化contentView
        initListView(); // 初始化listView

        initVar(); // 初始化私有变量

        initHeaderView(); // 初始化头文件
        initAdapter(); // 初始化适配器

        // defView was added beside the list in initListView; it starts hidden and the load
        // callbacks switch it between the list and a hint.
        defView.setContent(listView);
        defView.hide(); // 默认不显示

        listView.setOnTouchListener(new ListViewFootTouchListener(
                this));

    }

    /**
     * 初始化contentView, 默认为R.layout.view_list, 可以通过重写该方法返回其他的layout文件
     */
    protected void initContentView() {
        setContentView(R.layout.view_list); // 默认的加载的layout为R.layout.view_list
    }

    /**
     * 初始化listView, 子类可以重写该方法自定义listview
     */
    protected void initListView() {
        // Adds defView's root to the list's parent as a full-size sibling, so a hint can take the
        // list's place.
        listView = (ListView) findViewById(R.id.listView);
        ((ViewGroup) listView.getParent()).addView(defView.getRootView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 初始化私有变量
     */
    protected abstract void initVar();

    /**
     * 初始化适配器, 子类可以重写该方法自定义adapter
     */
    protected void initAdapter() {
        adapter = getAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * 初始化header view, 扩展页可以重写该方法扩展HeaderView
     */
    protected void initHeaderView() {
        headerView = getHeaderView();
        if (headerView != null) {
            listView.addHeaderView(headerView);
        }
    }

    /**
     * 由子类实现, 以提供HeaderView View
     *
     * @return View
     */
    protected abstract View getHeaderView();

    /**
     * 由子类实现, 以提供Adapter
     *
     * @return Adapter
     */
    protected abstract D getAdapter();

    /**
     * 加载数据, 由子类复写以实现自定义数据加载的方法
     */
    protected abstract void loadData();

    /**
     * 加载数据之后调用的方法, 加载数据成功后, 将相关数据集设置进data中
     *
     * @param items 加载成功后返回的数据
     */
    protected void onLoadDataSuccess(List<T> items) {
        // Same as passing false: with no rows at all, the footer keeps its empty hint and the
        // scroll listener is left as it was.
        onLoadDataSuccess(items, false);
    }

    /**
     * 加载数据成功后调用的方法
     *
     * @param items           加载成功后返回的数据
     * @param hideFootOnEmpty 加载完成数据为空时， 是否需要隐藏listview的footview
     */
    protected void onLoadDataSuccess(List<T> items, boolean hideFootOnEmpty) {
        // 将结果集设置到适配器
        if (items != null && items.size() > 0) {
            // 如果页数大于1, 则为加载更多状态, 将返回的数据集数据全部加入到原有数据中去
            if (page > 1) {
                // Later page: append. For example, with 20 rows shown and page 2 returning 10, the
                // adapter then holds 30.
                adapter.getItems().addAll(items);
            } else {
                // Page 1, including after a pull refresh resets page, replaces the rows instead.
                adapter.setItems(items);
            }

            // Read back from the adapter so data reflects what is now displayed for the size
            // checks below.
            data = adapter.getItems(); // 使data与适配器中的数据集保持一致
            adapter.notifyDataSetChanged(); // 通知适配器，数据集已经改变
        }

        // Guards the size checks below against a null data.
        if (data == null) {
            data = new ArrayList<T>();
        }

        // 当且仅当返回的数据为空且当前列表也无数据的情况下, 才显示数据为空的提示
        boolean isEmpty = items == null || items.size() == 0;
        // Nothing came back and nothing is shown. For example, page 1 with items null and data
        // empty, so defView shows noDataInfo.
        if (isEmpty && data.size() == 0) {
            defView.showHint(noDataInfo, null); // 如果ListView没有数据，则显示空数据提示

            if (footView != null)
                footView.showHint(noDataInfo, null); // 如果 footView存在,
            // 则显示空数据提示
            if (hideFootOnEmpty) {
                // With hideFootOnEmpty the footer is hidden, paging stops, and the empty list is
                // shown in place of the hint.
                if (footView != null) {
                    footView.hide(); // 隐藏footer view
                    listView.setOnScrollListener(null); // 不响应滚动事件
                }
                defView.showContent(listView); // 显示listView
            }

        }

        // 当且仅当且数据为空但当前列表有数据的情况下, 才显示为底的提示
        if (isEmpty && data.size() > 0) {
            // A later page returned nothing. For example, 30 rows with page 4 empty: the footer
            // shows the bottom label and scrolling no longer triggers loads.
            if (footView != null) {
                footView.showHint(getString(R.string.label_bottom), null); // 显示已到底部的提示
                listView.setOnScrollListener(null); // 不响应滚动事件
            }
            // Page goes back to 3 in that example, the last page that returned rows.
            page--;
            page = page >= 1 ? page : 1; // 页数减一
        }

        // 数据不为空的情况下, 显示listView
        if (!isEmpty) {
            if (footView != null) {
                footView.hide(); // 隐藏footer view
                // Reattaches paging, for example after a pull refresh ends an earlier bottom
                // state.
                listView.setOnScrollListener(this); // 设置滚动监听事件
            }
            defView.showContent(listView); // 显示listView
        }

        // Runs on every outcome, ending the indicator that search shows.
        hideLoading();
    }

    /**
     * 当加载数据失败时，需要响应的操作
     *
     * @param reason 失败的原因
     */
    protected void onLoadDataFailure(String reason) {
        // With no rows, the error replaces the list and a tap retries. With rows, the error goes
        // to the footer so loaded rows stay visible. That branch needs footView to be set by
        // enableLoadMore; without a footer the rows simply stay.
        if (data.size() == 0) {
            // 如果适配器数据个数为0, 则显示加载出现错误提示
            defView.showHint(reason, new ListViewFootRefreshListener(
                    this));
        } else if (footView != null) {
            // The footer's retry listener only appears when rows are already displayed.
            footView.showHint(getString(R.string.label_load_fail), new ListViewFootMoreListener(
                    this));
        }

        hideLoading();
        // Undoes the raise from onScrollStateChanged. If page 3 fails, page drops to 2 and the
        // next load-more asks for 3 again; on page 1 the clamp keeps it at 1.
        page--;
        page = page >= 1 ? page : 1;
    }

    /**
     * 当执行点击查询按钮的监听事件时, 调用该方法
     */
    protected void search() {
        // Shows the searching indicator, which hideLoading in either load callback later ends.
        showLoading(getString(R.string.label_searching));
        loadData();
    }

    /**
     * 当列表滚动状态改变的时候调用
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        /*
         * SCROLL_STATE_FLING：表示用户在手指离开屏幕之前,由于用力的滑了一下,视图仍然依靠惯性继续滑动
		 * SCROLL_STATE_TOUCH_SCROLL：表示正在滚动 SCROLL_STATE_IDLE：表示视图已经停止
		 */
        // 当前的滚动状态为视图停止滚动，且最后一条数据的索引等于数据适配器的数据个数, 且该列表第一条数据不为0
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && lastItemIndex == listView.getAdapter().getCount()
                && firstItemIndex > 0) {
            // Example: 30 rows plus a header and a footer give a count of 32. With first visible
            // 24 and 8 visible, lastItemIndex is 32, so the next page loads. The firstItemIndex >
            // 0 test keeps a list that fits on screen from loading.
            page++; // 页数加一
            // footView is non-null here, because in this class the listener is attached only by
            // enableLoadMore and, after a footView check, by onLoadDataSuccess.
            footView.showLoading(); // 显示正在加载
            loadData(); // 加载数据
        }
    }

    /**
     * 列表滚动时记录当前第一条和最后一条的索引
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        firstItemIndex = firstVisibleItem; // 获取当前的第一条的索引
        lastItemIndex = firstItemIndex + visibleItemCount; // 当前最后一条的索引
    }

    /**
     * 启用加载更多功能, 调用该方法后，listview将直接拥有加载更多的功能
     */
    protected void enableLoadMore() {
        // Needs listView from onCreate; adds the footer and starts listening for the bottom.
        footView = new FooterView(context);
        listView.addFooterView(footView.getRootView());
        listView.setOnScrollListener(this);
    }

    /**
     * 使列表可以显示与查询相关的信息
     */
    protected void enableWordView() {
        ((ViewStub) findViewById(R.id.vsWord)).inflate();
        // Call at most once: inflating replaces the stub, so a second lookup of vsWord finds
        // nothing.
        wordView = (WordView) findViewById(R.id.wvWord);
        wordView.setVisibility(View.GONE); // 默认不显示
    }

    /**
     * 为列表初始化搜索功能，列表初始化后，会在界面上方显示一个的EditText的搜索框
     *
     * @param spinnerEnable 是否显示搜索按钮, 不显示时在文本变化时直接搜索
     */
    protected void initSearchView(boolean spinnerEnable) {
        ((ViewStub) findViewById(R.id.vsSearch)).inflate();
        bSearch = (Button) findViewById(R.id.bSearch);
        bSearch.setVisibility(spinnerEnable ? View.VISIBLE : View.GONE);
        etSearch = (EditText) findViewById(R.id.etSearch);

        // Reads the visibility just set: without the button every text change runs the watcher,
        // and with it only clicks search.
        if (bSearch.getVisibility() == View.GONE) {
            etSearch.addTextChangedListener(new ListViewFootSearchTextWatcher(
                    this)); // 监听文本变化事件
        } else {
            bSearch.setOnClickListener(new ListViewFootSearchListener(this)); // 监听点击事件
        }
    }
}
