package com.lornevel.hs.activity.user;

import android.os.Bundle;

import com.lornevel.hs.activity.base.EListViewActivity;
import com.lornevel.hs.adapter.BaseGroupAdapter;
import com.lornevel.hs.adapter.OnChildClickListener;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.bean.UserWrapBean;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.request.FriendApi;

/**
 * Base of the screens that show the user's friends grouped by initial; subclasses supply the
 * adapter, what a tap on a friend does, and when the list loads.
 */
public abstract class UserActivity<D extends BaseGroupAdapter> extends EListViewActivity<UserBean, D>
        implements GetListener, OnChildClickListener {
    protected FriendApi userBl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter.setChildClickListener(this);
        userBl = new FriendApi(context);
        userBl.setDataCallback(this);
    }

    @Override
    protected void loadData() {
        userBl.loadFriendList(manager.getSession().getUid());
    }

    @Override
    public void blGetSuccess(Object response, String tag) {
        onLoadDataSuccess(((UserWrapBean) response).getList());
    }

    @Override
    public void blGetFailure(String error, String tag) {
        showToast(error);
        onLoadDataFailure(error);
    }
}
