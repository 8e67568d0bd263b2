/*
 * Sends the answer to one friend request from UserReqActivity's yes/no dialog: it looks up the
 * request by group and child index, shows loading and calls confirmFriend, passing an IndexValue
 * so blPostSuccess can remove that row.
 */
package com.lornevel.hs.activity.user;

import com.lornevel.hs.bean.AddFriendBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.view.ListDialog;
import com.lornevel.hs.view.ListItemListener;

class FriendConfirmListener implements ListItemListener {
    final UserReqActivity activity;
    final int groupIndex;
    final int childIndex;

    FriendConfirmListener(UserReqActivity activity, int groupIndex, int childIndex) {
        this.activity = activity;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override public void onItemSelected(ListDialog dialog, int position) {
        AddFriendBean info = (AddFriendBean) activity.data.get(groupIndex).get(childIndex);
        activity.showLoading(); // 添加中...
        // Position 0 (yes) sends 1, and position 1 (no) sends 0.
        activity.userBl.confirmFriend(activity.manager.getSession().getUid(), info.getUid(), (position == 1) ? 0 : 1, new IndexValue(childIndex, groupIndex));
        dialog.dismiss();
    }

}
