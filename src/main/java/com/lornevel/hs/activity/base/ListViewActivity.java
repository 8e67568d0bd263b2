/*
 * Base screen for a paged, flat list. onCreate sets up the layout, the list, the subclass
 * variables, the optional header and the adapter in that order, then shows a loading state. The
 * page field drives paging: with load-more enabled, scrolling to the bottom raises it and calls
 * the subclass's loadData, and search resets it to 1. onLoadDataSuccess replaces the rows on page
 * 1, appends them on later pages, or marks the end of the list, while failures and empty pages
 * step page back. defView and the footer switch between loading, hint and content depending on
 * whether any rows exist.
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

public abstract class ListViewActivity<T, D extends BaseListAdapter<T>>
                                extends PushedActivity
                                implements AbsListView.OnScrollListener {
    protected EditText etSearch;
    protected Button bSearch;
    protected ListView listView;
    public D adapter;
    public List<T> data;
    protected FooterView footView;
    public WordView wordView;
    protected View headerView;

    /**
     * Set by onScroll and read by onScrollStateChanged to tell when the last visible position
     * reaches the adapter's count.
     */
    protected int firstItemIndex;
    protected int lastItemIndex;

    /**
     * 1-based page number. onLoadDataSuccess replaces the rows when it is 1 and appends them when
     * it is higher.
     */
    protected int page = 1;
    protected String keyword = "";
    protected String noDataInfo;

    protected abstract View getHeaderView();
    protected abstract D getAdapter();
    protected abstract void initVar();
    protected abstract void loadData();

    //***************************************************************
    //父方法
    //***************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        data = new ArrayList<T>();

        initContentView();
        initListView();
        // initVar runs before initHeaderView and initAdapter, so subclasses can prepare the fields
        // that getHeaderView and getAdapter use.
        initVar();
        initHeaderView();
        initAdapter();

        defView.setContent(listView);
        defView.showLoading();

        listView.setOnTouchListener(new ListViewTouchListener(this));
    }

    @Override
    public void onScroll(AbsListView view, int firstItemIndex, int visibleItemCount, int totalItemCount) {
        this.firstItemIndex = firstItemIndex;
        // lastItemIndex is one past the last visible position; for example, first 10 with 8
        // visible gives 18.
        this.lastItemIndex = this.firstItemIndex + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚到底部
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                lastItemIndex == listView.getAdapter().getCount() &&
                firstItemIndex > 0) {
            // page is raised before loading; a failure or an empty page steps it back again.
            page ++;
            footView.showLoading();
            loadData();
        }
    }

    //***************************************************************
    //公共方法
    //***************************************************************

    protected void initContentView() {
        setContentView(R.layout.view_list);
    }

    protected void initListView() {
        listView = (ListView)findViewById(R.id.listView);

        ViewGroup parent = (ViewGroup)listView.getParent();
        // The status view fills the list's parent (-1 is MATCH_PARENT).
        parent.addView(defView.getRootView(), -1, -1);
    }

    protected void initSearchView(boolean isSearchButtonEnabled) {
        ViewStub vsSearch = (ViewStub)findViewById(R.id.vsSearch);
        // A ViewStub inflates only once, so call this at most once.
        vsSearch.inflate();

        bSearch = (Button)findViewById(R.id.bSearch);
        bSearch.setVisibility(isSearchButtonEnabled ? View.VISIBLE : View.GONE);

        etSearch = (EditText)findViewById(R.id.etSearch);

        if (bSearch.getVisibility() == View.GONE)
            etSearch.addTextChangedListener(new ListViewTextWatcher(this));
        else
            bSearch.setOnClickListener(new ListViewSearchListener(this));
    }

    protected void initHeaderView() {
        headerView = getHeaderView();

        // initHeaderView runs before initAdapter, so the header is in place when the list gets its
        // adapter.
        if (headerView != null)
            listView.addHeaderView(headerView);
    }

    protected void initAdapter() {
        adapter = getAdapter();
        listView.setAdapter(adapter);
    }

    protected void enableWordView() {
        ViewStub vsWord = (ViewStub)findViewById(R.id.vsWord);
        vsWord.inflate();

        wordView = (WordView)findViewById(R.id.wvWord);
        wordView.setVisibility(View.GONE);
    }

    protected void enableLoadMore() {
        // Adding the footer and registering this activity as scroll listener is what turns paging
        // on.
        footView = new FooterView(context);
        listView.addFooterView(footView.getRootView());
        listView.setOnScrollListener(this);
    }

    protected void search() {
        showLoading(getString(R.string.label_searching));
        // A new search starts again from page 1, so its result replaces the rows instead of being
        // appended.
        page = 1;
        loadData();
    }

    protected void onLoadDataFailure(String message) {
        // With no rows yet, the whole screen shows the error with a refresh action. Otherwise only
        // the footer shows a failure hint with a load-more action.
        if (data.size() == 0)
           defView.showHint(message, new ListViewRefreshListener(this));
        else if (footView != null)
           footView.showHint(getString(R.string.label_load_fail), new ListViewMoreListener(this));

        hideLoading();

        // Undoes the increment made for this load, never going below 1; for example, a failed page
        // 3 leaves page at 2.
        page --;
        if (page < 1)
            page = 1;
    }

    protected void onLoadDataSuccess(List<T> items) {
        onLoadDataSuccess(items, false);
    }

    protected void onLoadDataSuccess(List<T> items, boolean isRefresh) {
        if (items != null && items.size() > 0) {
            // Later pages are appended to the adapter's own list with getItems().addAll.
            if (page > 1)
                adapter.getItems().addAll(items);
            else
                adapter.setItems(items);

            data = adapter.getItems();
            adapter.notifyDataSetChanged();
        }else if (page == 1){
			// A null or empty first page clears the adapter, so data is empty afterwards; an
			// empty later page keeps the rows and marks the end of the list below.
			items = new ArrayList<T>();
			adapter.setItems(items);
			data = adapter.getItems();
			adapter.notifyDataSetChanged();
		}

        if(data == null)
        	data = new ArrayList<T>();
        
        // noData describes only this batch. Together with data.size() it separates three cases:
        // nothing at all, the end of the list, and new rows.
        boolean noData = (items == null || items.size() == 0);
        if (noData && data.size() == 0) {
            defView.showHint(noDataInfo, null);

            if (footView != null)
               footView.showHint(noDataInfo, null);

            // On a refresh with nothing to show, the footer is hidden, paging is switched off, and
            // showContent is called after the hint.
            if (isRefresh) {
                if (footView != null) {
                    footView.hide();
                    listView.setOnScrollListener(null);
                }

                defView.showContent(listView);
            }
        }

        // End of the list: the footer shows the bottom label, scrolling stops triggering loads,
        // and page goes back to the last page that had rows. For example, if pages 1 to 3 had rows
        // and page 4 is empty, page returns to 3.
        if (noData && data.size() > 0) {
            if (footView != null) {
                footView.showHint(getString(R.string.label_bottom), null);
                listView.setOnScrollListener(null);
            }

            page --;
            if (page < 1)
                page = 1;
        }

        // New rows: the footer is hidden and this activity is registered again as scroll listener,
        // which turns paging back on after an earlier end-of-list or refresh.
        if (noData == false) {
            if (footView != null) {
                footView.hide();
                listView.setOnScrollListener(this);
            }

            defView.showContent(listView);
        }

        // Reached on every path, so the loading dialog started by search always closes.
        hideLoading();
    }
}
