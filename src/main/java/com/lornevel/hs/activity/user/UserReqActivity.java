/*
 * Lists pending friend requests for the session user and lets each be accepted or declined. A
 * row's button opens a yes/no ListDialog, and FriendConfirmListener sends the choice through
 * confirmFriend. The reply with tag friendconfirm removes that row, and a result of 1 also shows a
 * success toast and sets result code 129.
 */
package com.lornevel.hs.activity.user;

import android.os.Bundle;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter.AddFriendRequestAdapter;
import com.lornevel.hs.adapter.RequestButtonClickListener;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.view.ListDialog;

/**
 * 朋友请求
 */
public class UserReqActivity extends UserAddFriendActivity<AddFriendRequestAdapter> implements RequestButtonClickListener, PostListener {

    // ========== 点击按钮 ==========

    @Override public void onButtonClick(View v, int groupPosition, int childPosition) {
        ListDialog dialog = new ListDialog(context, R.style.DialogStyle);
        dialog.setTitleText(getString(R.string.label_add_agreefriend));
        dialog.setChoiceMode(0);
        // The item order fixes the answer: position 0 (yes) becomes 1 and position 1 (no) becomes
        // 0 in FriendConfirmListener.
        dialog.setItems(new String[] {
                getString(R.string.confirm_friend_yes), getString(R.string.confirm_friend_no)
        }, new FriendConfirmListener(this, groupPosition, childPosition));
        dialog.show();
    }

    // ========== 响应 ==========

    @Override public void blPostSuccess(Object result, String tag, IndexValue indexValue) {
        if (tag.equals("friendconfirm")) {
            int res = (Integer) result;
            // Example: answering the only request in group 2 empties that group, so index 2 is
            // dropped from both data and group, and later groups shift down one.
            data.get(indexValue.getParentIndex()).remove(indexValue.getIndex());
            if (data.get(indexValue.getParentIndex()).isEmpty()) {
                data.remove(indexValue.getParentIndex());
                group.remove(indexValue.getParentIndex());
                // With no groups left, the no-data hint replaces the list.
                if (data.isEmpty()) {
                    defView.showHint(noDataInfo, null);
                }
            }
            adapter.notifyDataSetChanged();
            // 提示消息
            if (res == 1) {
                showToast(getString(R.string.label_add_success));
                setResult(129);
            }
            hideLoading();

        }

    }

    @Override public void blPostFailure(String error, String tag) {
        showToast(error);
    }

    // ========== 功能 ==========
    @Override protected AddFriendRequestAdapter getAdapter() {
        AddFriendRequestAdapter requestAdapter = new AddFriendRequestAdapter(context);
        requestAdapter.setButtonListener(this);
        return requestAdapter;
    }

    @Override protected void loadData() {
        userBl.loadFriendRequests(manager.getSession().getUid());
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Confirm replies reach blPostSuccess only through this callback.
        userBl.setPostCallback(this);
        loadData();
    }

}
