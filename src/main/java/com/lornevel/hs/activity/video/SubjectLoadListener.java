package com.lornevel.hs.activity.video;

import android.widget.Toast;

import com.android.volley.Response;
import com.lornevel.hs.adapter2.VideoAdapter;
import com.lornevel.hs.bean.SubjectMsgBean;

/**
 * 科目列表: kmAllList backs the search form, kmlist (the subjects that have videos) fills the
 * subject tab.
 */
class SubjectLoadListener implements Response.Listener<SubjectMsgBean> {

    final NewVideoCourseActivity activity;

    SubjectLoadListener(NewVideoCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SubjectMsgBean resp) {
        if (resp.valid()) {
            activity.totalList = resp.getKmAllList();
            activity.gridLayout.setAdapter(new VideoAdapter(activity.context, resp.getKmlist()));
            activity.gridLayout.setOnItemClickListener(new SubjectItemClickListener(activity));
        } else {
            Toast.makeText(activity, resp.getDesp(), Toast.LENGTH_SHORT).show();
        }
    }
}
