/*
 * Opens VideoListActivity for a tapped category. The cell's tag becomes the search kind and its
 * title text the search title, both written into the activity's shared videoSearchBean, which is
 * sent as "search" with a "dotype" of 0.
 */
package com.lornevel.hs.activity.video;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.view.ItemClickListener;

/**
 * 分类点击: the cell's tag is the category id of R.xml.video, which is the subject kind searched.
 */
class CategoryClickListener implements ItemClickListener {

    final VideoCourseActivity activity;

    CategoryClickListener(VideoCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int index) {
        TextView title = (TextView) view.findViewById(R.id.tvTitle);
        // The tag must be a numeric String; any other tag makes the cast or parseInt throw. The
        // bean is changed in place, so the last tapped category stays in it.
        activity.videoSearchBean.setKind(Integer.parseInt((String) view.getTag()));
        activity.videoSearchBean.setTitle(title.getText().toString());
        Intent intent = new Intent(activity.context, VideoListActivity.class);
        intent.putExtra("search", activity.videoSearchBean);
        intent.putExtra("dotype", 0);
        activity.startActivity(intent);
    }
}
