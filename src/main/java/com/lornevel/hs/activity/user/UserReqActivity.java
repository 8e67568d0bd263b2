package com.lornevel.hs.activity.user;

import android.os.Bundle;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter.list.FriendRequestAdapter;
import com.lornevel.hs.adapter.list.ButtonClickListener;
import com.lornevel.hs.callback.PostCallback;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.view.ListDialog;

/**
 * 朋友请求
 */
public class UserReqActivity extends UserAddFriendActivity<FriendRequestAdapter> implements ButtonClickListener, PostCallback {

    // ========== 点击按钮 ==========

    @Override public void onButtonClick(View v, int groupPosition, int childPosition) {
        // The listener keeps the row's positions, so the reply can later remove that exact row.
        ListDialog dialog = new ListDialog(context, R.style.DialogStyle);
        dialog.setHeader(getString(R.string.label_add_agreefriend));
        dialog.setMode(0);
        // Item order matters: FriendConfirmListener sends 0 for position 1, the second item, and 1
        // for any other position.
        dialog.setItems(new String[] {
                getString(R.string.confirm_friend_yes), getString(R.string.confirm_friend_no)
        }, new FriendConfirmListener(this, groupPosition, childPosition));
        dialog.show();
    }

    // ========== 响应 ==========

    @Override public void blPostSuccess(Object result, String tag, IndexValue indexValue) {
        if (tag.equals("friendconfirm")) {
            int res = (Integer) result;
            // The answered request is removed whether it was accepted or declined. An emptied
            // section is removed from both data and group, so the two lists keep the same indices.
            data.get(indexValue.getGroupIndex()).remove(indexValue.getChildIndex());
            if (data.get(indexValue.getGroupIndex()).isEmpty()) {
                data.remove(indexValue.getGroupIndex());
                group.remove(indexValue.getGroupIndex());
                if (data.isEmpty()) {
                    defView.showNoData(eListView);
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

    @Override public void blPostFailure(String code, String desc) {
        showToast(code);
    }

    // ========== 功能 ==========
    @Override protected FriendRequestAdapter getAdapter() {
        FriendRequestAdapter requestAdapter = new FriendRequestAdapter(context);
        requestAdapter.setButtonClickListener(this);
        return requestAdapter;
    }

    @Override protected void loadData() {
        userBl.getFriendRequests(manager.getLoginUser().getUid());
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Confirm replies are posts, so they arrive at blPostSuccess or blPostFailure.
        userBl.setPostCallback(this);
        loadData();
    }

}
