package com.lornevel.hs.activity.user;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter.OnChildLongClickListener;
import com.lornevel.hs.adapter.UserListAdapter;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.view.ConfirmDialog;

/**
 * 我的好友: the friend list; a long press offers to delete a friend, and the new-friends row
 * opens the friend requests.
 */
public class UserFriendActivity extends UserNewFriendActivity<UserListAdapter>
        implements OnChildLongClickListener, PostListener {
    protected FriendAddedReceiver friendReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_activity_user_friend);
        initSearchView(false);
        initAssortView(true);
        setNoDataErrorInfo(getString(R.string.label_now_nofriend));
        adapter.setChildLongClickListener(this);
        userBl.setPostCallback(this);

        friendReceiver = new FriendAddedReceiver(this);
        registerReceiver(friendReceiver, new IntentFilter("com.lornevel.hs.friend.added"));
        loadData();
    }

    @Override
    protected void search() {
        // the typed text filters the friends already loaded, by name or pinyin
        adapter.filter(keyword);
        adapter.notifyDataSetChanged();
        expandAll(adapter.getGroupCount());
    }

    @Override
    protected UserListAdapter getAdapter() {
        return new UserListAdapter(context);
    }

    @Override
    public boolean onChildLongClick(View view, int groupPosition, int childPosition) {
        UserBean bean = data.get(groupPosition).get(childPosition);
        ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
        dialog.setInfo(getString(R.string.label_sure_del_friend));
        // The child position goes first, as the IndexValue takes it.
        dialog.setConfirmButton(getString(R.string.label_del),
                new UserFriendDeleteListener(this, bean, childPosition, groupPosition));
        dialog.show();
        return true;
    }

    @Override
    public void blPostSuccess(Object response, String tag, IndexValue indexValue) {
        if ("frienddel".equals(tag)) {
            showToast(getString(R.string.label_del_success));
            // Reloading regroups the list, dropping a section that lost its last friend.
            loadData();
        }
    }

    @Override
    public void blPostFailure(String error, String tag) {
        showToast(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 129: a friend request was accepted in UserReqActivity
        if (requestCode == 128 && resultCode == 129) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(friendReceiver);
    }
}
