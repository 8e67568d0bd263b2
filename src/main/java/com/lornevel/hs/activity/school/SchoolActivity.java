package com.lornevel.hs.activity.school;

import android.os.Bundle;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PListViewActivity;
import com.lornevel.hs.adapter3.ItemClickListener;
import com.lornevel.hs.adapter3.SchoolAdapter;
import com.lornevel.hs.bean.SchoolBean;
import com.lornevel.hs.bean.SchoolWrapBean;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.request.SchoolRequester;

/**
 * Base list of schools with pull to refresh; search filters the loaded list by name or pinyin.
 * By default it lists every school; subclasses say what a tap does.
 */
public abstract class SchoolActivity extends PListViewActivity<SchoolBean, SchoolAdapter>
        implements ItemClickListener, GetListener {

    protected SchoolRequester schoolBl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        schoolBl = new SchoolRequester(context);
        schoolBl.setDataCallback(this);
        loadData();
    }

    @Override
    protected void initVar() {
        noDataInfo = getString(R.string.hint_no_data);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected SchoolAdapter getAdapter() {
        SchoolAdapter adapter = new SchoolAdapter(context);
        adapter.setItemClickListener(this);
        return adapter;
    }

    /**
     * focus 0 asks for all schools. Before login (a school is picked while registering) there is
     * no session, and the guest uid "0" is sent.
     */
    @Override
    protected void loadData() {
        schoolBl.loadSchool(manager.isGuest() ? "0" : manager.getSession().getUid(), 0);
    }

    @Override
    protected void search() {
        adapter.filter(keyword);
    }

    @Override
    public void blGetSuccess(Object obj, String tag) {
        onLoadDataSuccess(((SchoolWrapBean) obj).getList());
    }

    @Override
    public void blGetFailure(String message, String tag) {
        showToast(message);
        onLoadDataFailure(message);
    }
}
