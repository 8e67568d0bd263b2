/*
 * Base screen for a paged list with a bottom bar. onCreate sets the layout, fills the bar from
 * getBottomView, then builds the list, the subclass variables, the optional header and the adapter
 * in that order before showing a loading state. The page field drives paging: with load-more
 * enabled, reaching the bottom raises it and calls the subclass's loadData. onLoadDataSuccess
 * appends the rows, replaces them on page 1 or marks the end of the list, and failures and empty
 * pages step page back. isZan and pinglun are looked up from the same layout so that subclasses
 * can bind them.
 */
package com.lornevel.hs.activity.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.BaseListAdapter;
import com.lornevel.hs.view.FooterView;
import com.lornevel.hs.view.WordView;

import java.util.ArrayList;
import java.util.List;

public abstract class ListViewActivityNew<T, D extends BaseListAdapter<T>>
        extends PushedActivity
        implements AbsListView.OnScrollListener {
    protected EditText etSearch;
    protected Button bSearch;
    protected ListView listView;
    public D adapter;
    protected List<T> data;
    protected FooterView footView;
    protected WordView wordView;
    protected View headerView;

    /**
     * Set by onScroll and read by onScrollStateChanged to detect when the bottom of the list is
     * reached.
     */
    protected int firstItemIndex;
    protected int lastItemIndex;

    /**
     * 1-based page number. Page 1 replaces the adapter's rows and higher pages append to them.
     */
    protected int page = 1;
    protected String keyword = "";
    protected String noDataInfo;
    public ImageView isZan;
    public ImageView isShoucang;
    protected TextView pinglun;
    /**
     * Container that initBottom fills with the subclass's bottom view.
     */
    protected LinearLayout ll;
    protected abstract View getHeaderView();
    protected abstract View getBottomView();
    protected abstract D getAdapter();
    protected abstract void initVar();
    protected abstract void loadData();
    protected View bottomView;
    //***************************************************************
    //父方法
    //***************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        data = new ArrayList<T>();

        initContentView();
        // initBottom uses ll, which initContentView looks up, so it must run after it and before
        // anything that relies on the bar.
        initBottom();
        initListView();
        // initVar precedes initHeaderView and initAdapter, so getHeaderView and getAdapter can use
        // fields it prepares.
        initVar();
        initHeaderView();
        initAdapter();

        defView.setContent(listView);
        defView.showLoading();

        listView.setOnTouchListener(new ListViewActivityNewTouchListener(this));
    }

    @Override
    public void onScroll(AbsListView view, int firstItemIndex, int visibleItemCount, int totalItemCount) {
        this.firstItemIndex = firstItemIndex;
        // lastItemIndex is one past the last visible position; for example, first 5 with 7 visible
        // gives 12.
        this.lastItemIndex = this.firstItemIndex + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚到底部
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                lastItemIndex == listView.getAdapter().getCount() &&
                firstItemIndex > 0) {
            // The increment is undone by onLoadDataFailure or by an empty result.
            page ++;
            footView.showLoading();
            loadData();
        }
    }

    //***************************************************************
    //公共方法
    //***************************************************************

    protected void initContentView() {
        setContentView(R.layout.view_list_new);
        ll = (LinearLayout) findViewById(R.id.ll_bottom);
        // The zan_ib view is an ImageButton, a subclass of ImageView, so it fits the isZan field.
        isZan=(ImageButton) findViewById(R.id.zan_ib);
    }

    protected void initListView() {
        listView = (ListView)findViewById(R.id.listView);
        pinglun = (TextView) findViewById(R.id.pinglun_bottom_tv);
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
            etSearch.addTextChangedListener(new ListViewActivityNewTextWatcher(this));
        else
            bSearch.setOnClickListener(new ListViewActivityNewSearchListener(this));
    }

    protected void initHeaderView() {
        headerView = getHeaderView();

        if (headerView != null)
            listView.addHeaderView(headerView);
    }
    protected void  initBottom(){
        bottomView=getBottomView();
        // A null bottom view leaves the bar container empty.
        if (bottomView!=null)
        {
            ll.addView(bottomView);
        }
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
        footView = new FooterView(context);
        listView.addFooterView(footView.getRootView());
        // Registering this activity as scroll listener is what enables loading more pages.
        listView.setOnScrollListener(this);
    }

    protected void search() {
        // page keeps its current value here, so a result arriving while page > 1 is appended
        // rather than replacing the rows.
        showLoading(getString(R.string.label_searching));
        loadData();
    }

    protected void onLoadDataFailure(String message) {
        // With no rows the full screen offers a refresh; with rows only the footer shows a failure
        // hint with a load-more action.
        if (data.size() == 0)
            defView.showHint(message, new ListViewActivityNewRefreshListener(this));
        else if (footView != null)
            footView.showHint(getString(R.string.label_load_fail), new ListViewActivityNewMoreListener(this));

        hideLoading();

        // Steps back the page raised for this load, never below 1; for example, a failed page 2
        // leaves page at 1.
        page --;
        if (page < 1)
            page = 1;
    }

    protected void onLoadDataSuccess(List<T> items) {
        onLoadDataSuccess(items, false);
    }

    protected void onLoadDataSuccess(List<T> items, boolean isRefresh) {
        if (items != null && items.size() > 0) {
            // Later pages are appended to the adapter's own list in place.
            if (page > 1)
                adapter.getItems().addAll(items);
            else
                adapter.setItems(items);

            data = adapter.getItems();
            adapter.notifyDataSetChanged();
        } else if (page == 1) {
            // An empty first page clears the adapter; data is still the adapter's own list, so
            // rows added to the adapter later are found in data.
            adapter.setItems(new ArrayList<T>());
            data = adapter.getItems();
            adapter.notifyDataSetChanged();
        }

        // Keeps data non-null in case the adapter returned null.
        if(data == null)
            data = new ArrayList<T>();

        // A null or empty later page keeps earlier rows, so a non-empty data list below means the
        // end was reached.
        boolean noData = (items == null || items.size() == 0);
        // Nothing at all: the no-data hint shows on both the status view and the footer.
        if (noData && data.size() == 0) {
            defView.showHint(noDataInfo, null);

            if (footView != null)
                footView.showHint(noDataInfo, null);

            // On a refresh the footer is hidden, paging stops, and showContent follows the hint.
            if (isRefresh) {
                if (footView != null) {
                    footView.hide();
                    listView.setOnScrollListener(null);
                }

                defView.showContent(listView);
            }
        }

        // End of the list: the bottom label shows, paging stops, and page returns to the last page
        // that had rows.
        if (noData && data.size() > 0) {
            if (footView != null) {
                footView.showHint(getString(R.string.label_bottom), null);
                listView.setOnScrollListener(null);
            }

            page --;
            if (page < 1)
                page = 1;
        }

        // New rows: the footer hides and scroll paging is registered again.
        if (noData == false) {
            if (footView != null) {
                footView.hide();
                listView.setOnScrollListener(this);
            }

            defView.showContent(listView);
        }

        // Runs on every path, so the loading dialog always closes.
        hideLoading();
    }
}
