/*
 * Turns a custom-groups response into WxtCustomGroupsActivity's group list and hands that list to
 * the activity's adapter. A valid response builds activity.data, flags the groups and users found
 * in activity.backfilldata as selected, then refreshes the adapter. An invalid response shows the
 * server's description instead. Both branches end by hiding the loading indicator; network
 * failures go to CustomGroupsErrorListener.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.lornevel.hs.R;
import com.lornevel.hs.bean.CustomGroupsBean;
import com.lornevel.hs.bean.CustomGroupsUserBean;
import com.lornevel.hs.bean.CustomGroupsWrapBean;

import java.util.ArrayList;

class CustomGroupsListener implements Listener<CustomGroupsWrapBean> {

    final WxtCustomGroupsActivity activity;

    CustomGroupsListener(WxtCustomGroupsActivity a) {
        activity = a;
    }

    public void handleResponse(CustomGroupsWrapBean json) {
        if (json.valid()) {
            // Any session kind other than 2 gets two summary entries, all teachers then all
            // students, placed ahead of the server's groups; kind 2 sees only the server's groups.
            if (activity.manager.getSession().getKind() != 2) {
                activity.data = new ArrayList<CustomGroupsBean>();

                // Both summary entries are given this one empty list, so they carry counts but no
                // users that could be backfilled.
                ArrayList<CustomGroupsUserBean> list = new ArrayList<CustomGroupsUserBean>();
                CustomGroupsBean teacherItem = new CustomGroupsBean();
                teacherItem.setId("AllTeacher");
                teacherItem.setName(activity.getString(R.string.label_all_teacher));
                teacherItem.setCount(json.getTeacherCount());
                teacherItem.setList(list);

                CustomGroupsBean studentItem = new CustomGroupsBean();
                studentItem.setId("AllStudent");
                studentItem.setName(activity.getString(R.string.label_all_stu));
                studentItem.setCount(json.getStudentCount());
                studentItem.setList(list);

                activity.data.add(teacherItem);
                activity.data.add(studentItem);
                // A null or empty server list still leaves the two summary entries, so data ends
                // with size 2.
                if (json.getList() != null && json.getList().size() > 0) {
                    activity.data.addAll(json.getList());
                }
            } else {
                // This may be null; the check below then skips both the marking and the adapter
                // refresh.
                activity.data = json.getList();
            }

            if (activity.data != null && activity.data.size() > 0) {
                // Mark previously chosen groups and users as selected
                if (activity.backfilldata != null && activity.backfilldata.size() > 0) {
                    for (int i = 0; i < activity.backfilldata.size(); i++) {
                        CustomGroupsBean item = activity.backfilldata.get(i);
                        String id = item.getId();
                        for (int i2 = 0; i2 < activity.data.size(); i2++) {
                            // Groups are matched by id and users by uid, and each break stops at
                            // the first hit. Example: a backfill group G holding u1 and u3,
                            // checked against a data group G holding u1, u2 and u3, selects the
                            // group plus u1 and u3.
                            if (id.equals(activity.data.get(i2).getId())) {
                                activity.data.get(i2).setGroupSelect(true);
                                for (int i3 = 0; i3 < item.getList().size(); i3++) {
                                    String iid = item.getList().get(i3).getUid();
                                    for (int i4 = 0; i4 < activity.data.get(i2).getList().size(); i4++) {
                                        if (iid.equals(activity.data.get(i2).getList().get(i4).getUid())) {
                                            activity.data.get(i2).getList().get(i4).setSelect(true);
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                }

                activity.adapter.setGroups(activity.data);
                activity.adapter.notifyDataSetChanged();
            }
            // This runs even when data is null or empty, so a valid response always ends the
            // loading state.
            activity.hideLoading();

        } else {
            Toast.makeText(activity, json.getDesp(), Toast.LENGTH_SHORT).show();
            activity.hideLoading();
        }
    }

    @Override
    public void onResponse(CustomGroupsWrapBean response) {
        handleResponse(response);
    }

}
