package com.lornevel.hs.activity.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lornevel.hs.bean.SubjectBean;

import java.util.ArrayList;

/**
 * 科目点击: lists the videos of the tapped subject. The cell's tag is its SubjectBean.
 */
class SubjectItemClickListener implements AdapterView.OnItemClickListener {

    final NewVideoCourseActivity activity;

    SubjectItemClickListener(NewVideoCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SubjectBean subject = (SubjectBean) view.getTag();
        activity.videoSearchBean.setKind(Integer.parseInt(subject.getKind()));
        activity.videoSearchBean.setTitle(subject.getVname());
        // The subject lists go along so the list's search action can offer every subject.
        ArrayList<String> totalListnumber = new ArrayList<String>();
        ArrayList<String> totalListname = new ArrayList<String>();
        if (activity.totalList != null) {
            for (SubjectBean bean : activity.totalList) {
                totalListname.add(bean.getVname());
                totalListnumber.add(bean.getKind());
            }
        }
        Intent intent = new Intent(activity.context, VideoListActivity.class);
        intent.putExtra("search", activity.videoSearchBean);
        intent.putExtra("dotype", 0);
        intent.putStringArrayListExtra("totalListnumber", totalListnumber);
        intent.putStringArrayListExtra("totalListname", totalListname);
        activity.startActivity(intent);
    }
}
