package com.lornevel.hs.activity.user;

import android.os.Bundle;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.EListViewActivity;
import com.lornevel.hs.adapter.BaseGroupAdapter;
import com.lornevel.hs.bean.AddFriendBean;
import com.lornevel.hs.bean.AddFriendReapBean;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.request.FriendApi;

/**
 * Base of a grouped list of friend requests. Subclasses supply the adapter and the request that
 * loads the list; the reply arrives in blGetSuccess.
 */
public abstract class UserAddFriendActivity<D extends BaseGroupAdapter> extends EListViewActivity<AddFriendBean, D>
        implements GetListener {
    protected FriendApi userBl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNoDataErrorInfo(getString(R.string.label_no_friend_request));
        userBl = new FriendApi(context);
        userBl.setDataCallback(this);
    }

    @Override
    public void blGetSuccess(Object response, String tag) {
        onLoadDataSuccess(((AddFriendReapBean) response).getList());
    }

    @Override
    public void blGetFailure(String error, String tag) {
        showToast(error);
        onLoadDataFailure(error);
    }
}
