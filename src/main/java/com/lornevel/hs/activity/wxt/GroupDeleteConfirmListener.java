/*
 * Confirm handler for deleting a recipient group on the group selection screen. It removes the
 * entry at the position stored in tempUserGroup. When nothing is left, it puts back a blank
 * placeholder and greys out and disables the confirm button. It then refreshes the adapter and
 * closes the dialog.
 */
package com.lornevel.hs.activity.wxt;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.UserListBean;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class GroupDeleteConfirmListener implements OnConfirmListener {

    final GroupOptionsClickListener owner;
    GroupDeleteConfirmListener(GroupOptionsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View view) {
        //删除群组
        owner.activity.mUserSelectList.remove(owner.activity.tempUserGroup.getPosition());
        //列表为空时放回占位项并禁用按钮
        if (owner.activity.mUserSelectList.size() == 0) {
            UserListBean bean = new UserListBean();
            // An empty name marks the placeholder. GroupUsersResponseListener checks item 0 for
            // this empty name and replaces that item instead of appending.
            bean.setName("");
            owner.activity.mUserSelectList.add(bean);

            owner.activity.mCertaiButton.setBackgroundColor(owner.activity.getResources().getColor(R.color.c_bg_light));
            owner.activity.mCertaiButton.setTextColor(owner.activity.getResources().getColor(R.color.c_text_dark1));
            owner.activity.mCertaiButton.setEnabled(false);
        }
        //刷新列表
        owner.activity.adapter.setItems(owner.activity.mUserSelectList);
        // setItems gets the same list the removal just changed, then the adapter is told to redraw
        // it.
        owner.activity.adapter.notifyDataSetChanged();

        dialog.dismiss();
    }
}
