/*
 * Base screen for an expandable, grouped friend list. onCreate builds the layout, then the list,
 * then the adapter, and shows a loading state until the subclass's loadData answers through
 * onLoadDataSuccess or onLoadDataFailure. On success the adapter turns the flat items into groups
 * and children, the activity takes data and group from it, expands every group and feeds the group
 * titles to the optional letter index. The search box, letter index and word overlay sit in view
 * stubs that a subclass inflates by calling the matching init or enable method. Every listener
 * created here is given this activity.
 */
package com.lornevel.hs.activity.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter.BaseGroupAdapter;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.view.AssortView;
import com.lornevel.hs.view.WordView;

import java.util.ArrayList;
import java.util.List;

public abstract class EListViewUserFriendActivity<T, D extends BaseGroupAdapter> extends PushedActivity {
	protected EditText etSearch;
	protected Button bSearch;
	protected TextView addFriendTv; //新的朋友，添加好友的数量
	protected RelativeLayout newFriendRl; //新的朋友，添加好友
	protected ExpandableListView eListView;
    protected D adapter;
    protected AssortView assortView;

    /**
     * Children per group, index-aligned with group. Both start as empty lists and are replaced
     * from the adapter after each non-null load.
     */
    protected List<List<T>> data;
    protected List<GroupBean> group;

    protected WordView wordView;
    protected String keyword = "";
    /**
     * Hint text for a load that ends with no groups. It is null until setNoDataErrorInfo is
     * called, and a null value is passed to showHint as it is.
     */
    protected String noDataInfo;

    /**
     * Subclasses fetch items here and report back through onLoadDataSuccess or onLoadDataFailure;
     * both of those call hideLoading.
     */
    protected abstract void loadData();
    protected abstract D getAdapter();

    //***************************************************************
    //父方法
    //***************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Empty lists let the data.size() check work before the first load arrives.
        data = new ArrayList<List<T>>();
        group = new ArrayList<GroupBean>();

        // Order matters: initListView looks up eListView in the layout set by initContentView, and
        // initAdapter needs eListView.
        initContentView();
        initListView();
        initAdapter();

        defView.setContent(eListView);
        defView.showLoading();

        eListView.setOnGroupClickListener(new EListViewUserFriendGroupClickListener(this));
        eListView.setOnTouchListener(new EListViewUserFriendTouchListener(this));

    }

    //***************************************************************
    //公共方法
    //***************************************************************

    protected void initContentView() {
        setContentView(R.layout.view_elist_user_friend);
        addFriendTv = (TextView) findViewById(R.id.add_friend_num_tv);
        newFriendRl = (RelativeLayout)findViewById(R.id.new_friend_rl);
        newFriendRl.setOnClickListener(new EListViewUserFriendRequestListener(this));
    }

    protected void initListView() {
        eListView = (ExpandableListView)findViewById(R.id.eListView);

        ViewGroup parent = (ViewGroup)eListView.getParent();
        // The default status view goes into the list's parent with width and height -1, which is
        // MATCH_PARENT, so it can fill the list's area.
        parent.addView(defView.getRootView(), -1, -1);
    }

    protected void initSearchView(boolean isSearchButtonEnabled) {
        ViewStub vsSearch = (ViewStub)findViewById(R.id.vsSearch);
        // A ViewStub can be inflated only once, so call this method at most once. bSearch and
        // etSearch exist only after this call.
        vsSearch.inflate();

        bSearch = (Button)findViewById(R.id.bSearch);
        bSearch.setVisibility(isSearchButtonEnabled ? View.VISIBLE : View.GONE);

        etSearch = (EditText)findViewById(R.id.etSearch);

        // Exactly one listener is attached. With the button hidden, the text watcher reacts to
        // typing; with it shown, searching waits for a click.
        if (bSearch.getVisibility() == View.GONE)
            etSearch.addTextChangedListener(new EListViewUserFriendTextWatcher(this));
        else
            bSearch.setOnClickListener(new EListViewUserFriendSearchListener(this));
    }

    protected void initAdapter() {
        adapter = getAdapter();
        eListView.setAdapter(adapter);
    }

    protected void initAssortView(boolean includeFirstWord) {
        ViewStub vsSearch = (ViewStub)findViewById(R.id.vsAssort);
        // Inflates the vsAssort stub; call this at most once. setAssortView only does anything
        // after this, because it checks that assortView is non-null.
        vsSearch.inflate();

        assortView = (AssortView)findViewById(R.id.assort);

        assortView.setOnTouchAssortListener(
                new EListViewUserFriendLetterOverlay(this, includeFirstWord));
    }

    /**
     * 设置无数据时的错误信息
     *
     * @param info
     */
    protected void setNoDataErrorInfo(String info) {
        noDataInfo = info;
    }

    protected void search() {
        showLoading(getString(R.string.label_searching));
        loadData();
    }

    protected void onLoadDataFailure(String message) {
        // The letter index is hidden while the error hint shows. The hint gets a refresh listener
        // bound to this activity.
        if (assortView != null)
           assortView.setVisibility(View.GONE);

        defView.showHint(message, new EListViewUserFriendRefreshListener(this));

        hideLoading();
    }

    protected void onLoadDataSuccess(List<T> items) {
        onLoadDataSuccess(items, false);
    }

    protected void onLoadDataSuccess(List<T> items, boolean isRefresh) {
        // A null result leaves the adapter, data and group exactly as they were.
        if (items != null) {
            adapter.loadData(items);
            // data and group are read back from the adapter after it has loaded the items, so the
            // empty check below sees the new grouping.
            data = adapter.getChildren();
            group = adapter.getGroups();
            adapter.notifyDataSetChanged();

            // Every group is expanded after each load, counting from index 0; for example, 3
            // groups expands 0, 1 and 2.
            expandAll(adapter.getGroupCount());
        }

        // The adapter may hand back null; fresh lists keep data and group non-null for the size
        // check and for setAssortView.
        if(data == null){
            data = new ArrayList<List<T>>();
            group = new ArrayList<GroupBean>();
        }
        if (data.size() == 0) {
            // On a refresh with headers present, the list is shown first, and the no-data hint is
            // still shown afterwards.
            if (isRefresh && eListView.getHeaderViewsCount() > 0)
                defView.showContent(eListView);

            defView.showHint(noDataInfo, null);
        } else {
            defView.showContent(eListView);
        }

        hideLoading();

        // The letter index is rebuilt only when items arrived, so a null result keeps the previous
        // letters.
        if (items != null)
            setAssortView();
    }

    protected void setAssortView() {
        if (assortView != null) {
            // One entry per group, taken from each title in group order, so entry i matches group
            // i; for example, groups titled A, B and Z give [A, B, Z].
            String[] letter = new String[group.size()];

            for (int i = 0; i < group.size(); i ++)
                letter[i] = group.get(i).getTitle();

            assortView.setAssort(letter);
            assortView.invalidate();
        }
    }

    protected void collapseAll(int count) {
        for (int i = 0; i < count; i++)
            eListView.collapseGroup(i);
    }

    protected void expandAll(int count) {
        for (int i = 0; i < count; i++)
            eListView.expandGroup(i);
    }

    protected void enableWordView() {
        ViewStub vsWord = (ViewStub)findViewById(R.id.vsWord);
        // The word overlay starts GONE, so it takes no layout space until it is shown.
        vsWord.inflate();

        wordView = (WordView)findViewById(R.id.wvWord);
        wordView.setVisibility(View.GONE);
    }
}
