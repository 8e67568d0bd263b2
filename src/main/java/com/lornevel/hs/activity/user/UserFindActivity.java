/*
 * Searches for users by a keyword typed into the search view and lists the matches in a grouped
 * list. Nothing is sent while the keyword is empty. Each row's add button opens an input dialog,
 * and its UserFindSendListener gets the user and the row's child and group positions. A successful
 * post tagged "friendadd" confirms that the request was sent.
 */
package com.lornevel.hs.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.EListViewActivity;
import com.lornevel.hs.adapter.UserAddAdapter;
import com.lornevel.hs.adapter.UserButtonClickListener;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.bean.UserWrapBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.request.FriendApi;
import com.lornevel.hs.view.InputDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找用户: users found by a keyword; the add button sends a friend request with a message.
 */
public class UserFindActivity extends EListViewActivity<UserBean, UserAddAdapter>
        implements GetListener, PostListener, UserButtonClickListener {
    protected FriendApi userBl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_find_user);
        initSearchView(true);
        // This message is set for searches that return nobody; the hint on the next line is what
        // shows before the first search.
        setNoDataErrorInfo(getString(R.string.label_find_nobody));
        userBl = new FriendApi(context);
        userBl.setDataCallback(this);
        userBl.setPostCallback(this);
        defView.showHint(getString(R.string.hint_find_user), null);
    }

    @Override
    protected UserAddAdapter getAdapter() {
        UserAddAdapter addAdapter = new UserAddAdapter(context);
        addAdapter.setButtonListener(this);
        return addAdapter;
    }

    @Override
    protected void loadData() {
        // An empty keyword sends no request and only clears the loading view started by the
        // search.
        if (TextUtils.isEmpty(keyword)) {
            hideLoading();
            return;
        }
        userBl.findUser(manager.getSession().getUid(), keyword);
    }

    @Override
    public void blGetSuccess(Object response, String tag) {
        List<UserBean> list = ((UserWrapBean) response).getList();
        // A search that finds nobody clears the previous search's rows.
        if (list == null || list.isEmpty()) {
            // An empty list is loaded first, then data and group are read back from the adapter.
            // Without this, the previous search's rows would stay on screen.
            adapter.loadData(new ArrayList<UserBean>());
            data = adapter.getChildren();
            group = adapter.getGroups();
            adapter.notifyDataSetChanged();
        }
        // onLoadDataSuccess is still called with an empty or null list, so the base class can
        // finish its no-result handling.
        onLoadDataSuccess(list);
    }

    @Override
    public void blGetFailure(String error, String tag) {
        showToast(error);
        onLoadDataFailure(error);
    }

    @Override
    public void onButtonClick(View v, int groupPosition, int childPosition) {
        // data holds one list per group, so the bean is found by group first and then by child.
        UserBean bean = data.get(groupPosition).get(childPosition);
        InputDialog dialog = new InputDialog(context, R.style.DialogStyle);
        dialog.setTitleText(getString(R.string.label_add_friend));
        // The child position goes first, as the IndexValue takes it.
        dialog.setConfirmButton(getString(R.string.action_friend_add_send),
                new UserFindSendListener(this, bean, childPosition, groupPosition));
        dialog.show();
    }

    @Override
    public void blPostSuccess(Object response, String tag, IndexValue indexValue) {
        // Only the "friendadd" tag shows a toast; a success under any other tag is ignored.
        if ("friendadd".equals(tag)) {
            showToast(getString(R.string.label_friend_request_sent));
        }
    }

    @Override
    public void blPostFailure(String error, String tag) {
        showToast(error);
    }
}
