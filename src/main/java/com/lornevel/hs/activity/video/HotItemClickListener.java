package com.lornevel.hs.activity.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.VideoBean;

/**
 * 热门视频表格点击: opens the tapped video. The position indexes shotList, the hot videos after the
 * four shown in the pager.
 */
class HotItemClickListener implements AdapterView.OnItemClickListener {

    final NewVideoCourseActivity activity;

    HotItemClickListener(NewVideoCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoBean bean = activity.shotList.get(position);
        Intent intent = new Intent(activity.context, VideoInfoActivity.class);
        intent.putExtra("id", bean.getVid());
        intent.putExtra("title", activity.getString(R.string.title_activity_video));
        activity.startActivity(intent);
    }
}
