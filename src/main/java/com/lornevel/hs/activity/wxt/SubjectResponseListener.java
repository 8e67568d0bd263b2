/*
 * Appends each subject's name and kind from a valid subject reply to the post screen's two
 * parallel lists; an invalid reply only shows its description.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.Toast;

import com.android.volley.Response;
import com.lornevel.hs.bean.SubjectBean;
import com.lornevel.hs.bean.SubjectMsgBean;

import java.util.List;

class SubjectResponseListener implements Response.Listener<SubjectMsgBean> {

    final NewWxtPostActivity activity;

    SubjectResponseListener(NewWxtPostActivity activity) {
        this.activity = activity;
    }

    public void handleSubjectResponse(SubjectMsgBean resp) {
        if (resp.valid()) {
            List<SubjectBean> kmAllList = resp.getKmAllList();
            // The guard tests kmlist, but the loop reads kmAllList. When kmlist is null or empty
            // nothing is added, even if kmAllList has entries.
            if (resp.getKmlist() != null && resp.getKmlist().size() > 0) {
                for (SubjectBean sb : kmAllList) {
                    // Names and kinds are added in step, so index i in totalListname and
                    // totalListnumber describes the same subject. A second reply appends again
                    // instead of replacing.
                    activity.totalListname.add(sb.getVname());
                    activity.totalListnumber.add(sb.getKind());
                }
            }
        } else {
            Toast.makeText(activity, resp.getDesp(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(SubjectMsgBean response) {
        handleSubjectResponse(response);
    }
}
