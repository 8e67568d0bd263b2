/*
 * Base for screens built on an expandable list of groups and their children. onCreate makes empty
 * data and group lists, then runs initContentView, initListView and initAdapter in that order,
 * since the adapter needs the list view found in the second step. It then shows the loading view.
 * A letter index, a floating letter and a search box can be inflated from view stubs when needed.
 * Loads end in onLoadDataSuccess, which takes groups and children from the adapter and expands
 * every group, or in onLoadDataFailure, which shows a hint with a retry listener.
 */
package com.lornevel.hs.activity.base;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter.BaseGroupAdapter;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.view.AssortView;
import com.lornevel.hs.view.WordView;

import java.util.ArrayList;
import java.util.List;

public abstract class EListViewActivity<T, D extends BaseGroupAdapter> extends PushedActivity {
    /**
     * Children per group, matched by index to group; after each non-null load both are replaced by
     * the adapter's lists.
     */
    public List<List<T>> data;
    protected List<GroupBean> group;
    protected String keyword = "";
    protected String noDataInfo;
    protected D adapter;
    protected ExpandableListView eListView;
    protected EditText etSearch;
    protected Button bSearch;
    protected AssortView assortView;
    protected WordView wordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        data = new ArrayList<List<T>>();
        group = new ArrayList<GroupBean>();
        initContentView();
        initListView();
        initAdapter();

        // defView can only bind after initListView has found eListView.
        defView.bindToListView(eListView);
        defView.showLoading();
        eListView.setOnGroupClickListener(new EListViewGroupClickListener(this));
        eListView.setOnTouchListener(new EListViewTouchListener(this));
    }

    protected void setNoDataErrorInfo(String noDataInfo) {
        this.noDataInfo = noDataInfo;
    }

    protected void initContentView() {
        setContentView(R.layout.view_elist);
    }

    protected void initListView() {
        //绑定ListView和默认视图布局
        eListView = (ExpandableListView) findViewById(R.id.eListView);
        ((ViewGroup) eListView.getParent()).addView(defView.getRootView(), -1, -1);
    }

    protected abstract D getAdapter();

    protected void initAdapter() {
        adapter = getAdapter();
        eListView.setAdapter(adapter);
    }

    protected void expandAll(int count) {
        for (int i = 0; i < count; i++) {
            eListView.expandGroup(i);
        }
    }

    protected void collapseAll(int count) {
        for (int i = 0; i < count; i++) {
            eListView.collapseGroup(i);
        }
    }

    /**
     * Call at most once: a ViewStub removes itself when inflated, so a second call would not find
     * it.
     */
    protected void initAssortView(boolean isAiqun) {
        ((ViewStub) findViewById(R.id.vsAssort)).inflate();
        assortView = (AssortView) findViewById(R.id.assort);
        assortView.setOnTouchAssortListener(new EListViewLetterOverlay(this, isAiqun));
    }

    protected void enableWordView() {
        ((ViewStub) findViewById(R.id.vsWord)).inflate();
        wordView = (WordView) findViewById(R.id.wvWord);
        wordView.setVisibility(View.GONE);
    }

    protected void initSearchView(boolean show) {
        ((ViewStub) findViewById(R.id.vsSearch)).inflate();
        bSearch = (Button) findViewById(R.id.bSearch);
        // With the button hidden, search follows typing through SearchTextWatcher; with it shown,
        // search waits for a click.
        bSearch.setVisibility(show ? View.VISIBLE : View.GONE);
        etSearch = (EditText) findViewById(R.id.etSearch);
        if (bSearch.getVisibility() == View.GONE) {
            etSearch.addTextChangedListener(new SearchTextWatcher(this));
        } else {
            bSearch.setOnClickListener(new EListViewSearchListener(this));
        }
    }

    protected void search() {
        // The "searching" dialog stays up until onLoadDataSuccess or onLoadDataFailure calls
        // hideLoading.
        showLoading(getString(R.string.label_searching));
        this.loadData();
    }

    protected void setAssortView() {
        if (assortView != null) {
            // Titles are in group order, so index entry i stands for group i. Example: groups "A",
            // "B", "D" give the index ["A", "B", "D"].
            String[] title = new String[group.size()];
            for (int i = 0; i < group.size(); i++) {
                title[i] = group.get(i).getTitle();
            }
            assortView.setAssort(title);
            assortView.invalidate();
        }
    }

    protected abstract void loadData();

    protected void onLoadDataFailure(String info) {
        if (assortView != null) {
            // The letter index is hidden on failure, and the hint carries a listener that retries
            // the load.
            assortView.setVisibility(View.GONE);
        }
        defView.showHint(info, new EListViewRefreshListener(this));
        hideLoading();
    }

    protected void onLoadDataSuccess(List<T> info) {
        this.onLoadDataSuccess(info,false);
    }

    protected void onLoadDataSuccess(List<T> info, boolean hasHead) {
        // A null result keeps the previous children and groups; any list, an empty one too,
        // replaces them, so a row deleted on the server leaves the screen on reload.
        if (info != null) {
            adapter.loadData(info);
            data = adapter.getChildren();
            group = adapter.getGroups();
            adapter.notifyDataSetChanged();
            expandAll(adapter.getGroupCount());
        }
        // If the adapter gives back null children, both lists are reset to empty so the size check
        // below still works.
        if (data == null) {
            data = new ArrayList<List<T>>();
            group = new ArrayList<GroupBean>();
        }
        if (data.size() == 0) {//设置无数据时的缺省提示
            //如果有头结点
            if (hasHead && eListView.getHeaderViewsCount() > 0) {
                defView.detachFromListView(eListView);
            }
            // The hint has no retry listener here, unlike the failure case, and uses the text set
            // through setNoDataErrorInfo.
            defView.showHint(noDataInfo, null);
        } else {
            defView.detachFromListView(eListView);
        }
        hideLoading();
        if (info != null) {//数据是刷新过的,就重新设置字母触摸提示，否者没必要重置
            setAssortView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
