/*
 * Turns the user list reply for a chosen group into one recipient entry on the group selection
 * screen. A valid reply merges xslist and lslist without repeating a uid and builds a display name
 * from the first two members and the count. The entry is added, replacing the blank placeholder if
 * that is item 0. It then removes whichever selection fragments are attached and enables the
 * confirm button. An invalid reply or an empty merge only shows a toast and hides the loading
 * indicator.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.Toast;

import com.android.volley.Response;
import com.lornevel.hs.R;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.bean.UserListBean;
import com.lornevel.hs.bean.XsLsUserBean;

import java.util.ArrayList;
import java.util.List;

class GroupUsersResponseListener implements Response.Listener<XsLsUserBean> {

    final WxtUserGroupSelectActivity activity;
    GroupUsersResponseListener(WxtUserGroupSelectActivity activity) {
        this.activity = activity;
    }

    public void handleUsersResponse(XsLsUserBean data) {
        if (data.valid()) {
            List<UserBean> xslist = data.getXslist();
            List<UserBean> lslist = data.getLslist();

            // Starts empty so the size checks below also work when both lists are null.
            List<UserBean> totallist = new ArrayList<UserBean>();

            if (xslist != null) {
                // The ArrayList copy means later adds do not change the list held by the reply.
                totallist = new ArrayList<UserBean>(xslist);
            }

            // ls users go after xs users, and a uid already there is skipped. If xs was null or
            // empty, ls is copied whole. Example: xs [A,B] and ls [B,C] give [A,B,C].
            if (lslist != null) {
                if (totallist.size() == 0) {
                    totallist = new ArrayList<UserBean>(lslist);
                } else {
                    for (UserBean bean : lslist) {
                        boolean seen = false;
                        // Each ls user is compared by uid against every entry gathered so far,
                        // including ls users added earlier in this loop, so repeats inside ls are
                        // also dropped.
                        for (UserBean user : totallist) seen |= user.getUid().equals(bean.getUid());
                        if (!seen) {
                            totallist.add(bean);
                        }
                    }
                }
            }
            //设置群组名称与人员列表
            UserListBean bean = new UserListBean();

            // Example: members A, B, C, D give "A,B" followed by label_and, then 4, then
            // label_people. The number is the full size, not the count of the remaining members.
            if (totallist.size() > 2) {
                bean.setName(totallist.get(0).getRealname() + "," + totallist.get(1).getRealname() + activity.getString(R.string.label_and)
                        + totallist.size() + activity.getString(R.string.label_people));
            } else if (totallist.size() == 2) {
                bean.setName(totallist.get(0).getRealname() + "," + totallist.get(1).getRealname() + activity.getString(R.string.label_twopeople));
            } else if (totallist.size() == 1) {
                bean.setName(totallist.get(0).getRealname() + activity.getString(R.string.label_onepeople));
            } else if (totallist.size() == 0) {
                // An empty merge adds nothing and leaves the list, the fragments and the button as
                // they were.
                Toast.makeText(activity, activity.getString(R.string.label_no_group), Toast.LENGTH_SHORT).show();
                activity.hideLoading();
                return;
            }
            bean.setUserList(totallist);

            // get(0) needs at least one item, which the placeholder kept by
            // GroupDeleteConfirmListener provides. An empty-named item 0 is swapped for the new
            // entry so the placeholder never sits beside real groups.
            if (activity.mUserSelectList.get(0).getName().equals("")) {
                activity.mUserSelectList.remove(0);
                activity.mUserSelectList.add(bean);
            }else{
                activity.mUserSelectList.add(bean);
            }

            activity.adapter.setItems(activity.mUserSelectList);
            activity.adapter.notifyDataSetChanged();

            //移除选择界面
            if (activity.xsSelectFragment.isAdded()) {
                // The isAdded checks mean remove is committed only for a fragment that is
                // currently in the manager; each removal uses its own transaction.
                activity.getFragmentManager().beginTransaction().remove(activity.xsSelectFragment).commit();
            }
            if (activity.jsSelectFragment.isAdded()) {
                activity.getFragmentManager().beginTransaction().remove(activity.jsSelectFragment).commit();
            }

            // Reverses the grey, disabled state that GroupDeleteConfirmListener sets when the list
            // empties.
            activity.mCertaiButton.setBackgroundColor(activity.getResources().getColor(R.color.c_main));
            activity.mCertaiButton.setTextColor(activity.getResources().getColor(R.color.white));
            activity.mCertaiButton.setEnabled(true);

            activity.hideLoading();

        } else {
            Toast.makeText(activity, data.getDesp(), Toast.LENGTH_SHORT).show();
            activity.hideLoading();
        }
    }

    @Override
    public void onResponse(XsLsUserBean data) {
        handleUsersResponse(data);
    }
}
