/*
 * Turns a user-list response into the share groups shown on the customer selection screen.
 * onResponse casts the result and hands it to handleUserList, which rebuilds the activity's data
 * list in a fixed order. It then marks the groups and users named in the activity's backfill data
 * as selected and passes the list to the adapter. The loading indicator is hidden whether or not
 * the response is valid.
 */
package com.lornevel.hs.activity.ai;

import com.android.volley.Response;
import com.lornevel.hs.R;
import com.lornevel.hs.bean.CustomGroupsBean;
import com.lornevel.hs.bean.CustomGroupsUserBean;
import com.lornevel.hs.bean.CustomGroupsWrapBean;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.bean.UserWrapBean;

import java.util.ArrayList;
import java.util.List;

class CustomerGroupsListener implements Response.Listener {
    final AiCustomerActivity customerActivity;

    CustomerGroupsListener(AiCustomerActivity customerActivity) {
        this.customerActivity = customerActivity;
    }

    /**
     * The resulting order is "all", "friend", then group "3" holding every returned user, then
     * "own". Group "3" is added only when users came back, so two users give four groups and an
     * empty list gives three.
     */
    public void handleUserList(UserWrapBean bean) {

        if (bean.valid()) {
            CustomGroupsWrapBean customGroupsWrapBean = new CustomGroupsWrapBean();
            List<CustomGroupsBean> customGroupsBeans = new ArrayList<>();
            List<UserBean> userBeans = bean.getList();
            if (userBeans != null && userBeans.size() > 0) {
                List<CustomGroupsUserBean> customGroupsUserBeans = new ArrayList<>();
                // Each user is copied into a new group-user bean that carries only logo, real name
                // and uid.
                for (int i = 0; i < userBeans.size(); i++) {
                    CustomGroupsUserBean bean1 = new CustomGroupsUserBean();
                    bean1.setLogo(userBeans.get(i).getLogo());
                    bean1.setRealname(userBeans.get(i).getRealname());
                    bean1.setUid(userBeans.get(i).getUid());
                    customGroupsUserBeans.add(bean1);
                }
                CustomGroupsBean customGroupsBean = new CustomGroupsBean();
                // Backfill entries must carry this id "3" to have this group and its users
                // reselected.
                customGroupsBean.setId("3");
                customGroupsBean.setName(customerActivity.getString(R.string.label_some_friend));
                customGroupsBean.setIllustrate(customerActivity.getString(R.string.ai_select_share_bfhy));
                customGroupsBean.setList(customGroupsUserBeans);
                customGroupsBeans.add(customGroupsBean);
                customGroupsWrapBean.setList(customGroupsBeans);
            }
            // data is replaced rather than appended to, so each response rebuilds the whole list.
            customerActivity.data = new ArrayList<>();
            List<CustomGroupsUserBean> userBeans1 = new ArrayList<>();
            CustomGroupsBean bean1 = new CustomGroupsBean();
            bean1.setId("all");
            bean1.setName(customerActivity.getString(R.string.title_activity_board));
            bean1.setIllustrate(customerActivity.getString(R.string.ai_select_share_all));
            // The all, friend and own groups share this one empty member list, so only their group
            // flag can be set from backfill.
            bean1.setList(userBeans1);
            CustomGroupsBean bean2 = new CustomGroupsBean();
            bean2.setId("friend");
            bean2.setName(customerActivity.getString(R.string.label_friend));
            bean2.setIllustrate(customerActivity.getString(R.string.ai_select_share_hy));
            bean2.setList(userBeans1);

            customerActivity.data.add(bean1);
            customerActivity.data.add(bean2);
            // This check covers a wrapper list that is unset or empty, so no custom group is added
            // without users.
            if (customGroupsWrapBean.getList() != null && customGroupsWrapBean.getList().size() > 0) {
                customerActivity.data.addAll(customGroupsWrapBean.getList());
            }
            CustomGroupsBean bean3 = new CustomGroupsBean();
            bean3.setId("own");
            bean3.setName(customerActivity.getString(R.string.label_myself));
            bean3.setIllustrate(customerActivity.getString(R.string.ai_select_share_zj));
            bean3.setList(userBeans1);

            customerActivity.data.add(bean3);
            if (customerActivity.data != null && customerActivity.data.size() > 0) {
                //改变选择状态
                if (customerActivity.backfilldata != null && customerActivity.backfilldata.size() > 0) {
                    // Each backfill group is matched to the first data group with the same id, and
                    // a match flags that group. Each backfill uid then flags the first member with
                    // the same uid, e.g. backfill group "3" with uid u2 flags group 3 and member
                    // u2. Unmatched ids are skipped, but each entry needs a non-null id and list.
                    for(int j = 0;j < customerActivity.backfilldata.size();j++){
                        CustomGroupsBean dataBean = customerActivity.backfilldata.get(j);
                        String viewId = dataBean.getId();
                        for(int i = 0;i < customerActivity.data.size();i++) {
                            if(viewId.equals(customerActivity.data.get(i).getId())){
                                customerActivity.data.get(i).setGroupSelect(true);
                                for(int k = 0;k < dataBean.getList().size();k++){
                                    String uid = dataBean.getList().get(k).getUid();
                                    for(int l = 0;l < customerActivity.data.get(i).getList().size();l++){
                                        if(uid.equals(customerActivity.data.get(i).getList().get(l).getUid())){
                                            customerActivity.data.get(i).getList().get(l).setSelect(true);
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                }

                customerActivity.adapter.setGroups(customerActivity.data);
                customerActivity.adapter.notifyDataSetChanged();
            }

           customerActivity. hideLoading();
        } else {
            // An invalid response leaves the existing data and adapter untouched.
            customerActivity.hideLoading();
        }
    }

    @Override
    public void onResponse(Object o) {
        // The cast assumes the request delivers a UserWrapBean; any other type throws
        // ClassCastException.
        handleUserList((UserWrapBean) o);
    }
}
