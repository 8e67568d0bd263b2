/*
 * Click handler that opens VideoInfoActivity for the video attached to the clicked view, passing
 * its vid as id and the preview label as title.
 */
package com.lornevel.hs.activity.wxt;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.video.VideoInfoActivity;
import com.lornevel.hs.bean.VideoBean;

class VideoPreviewClickListener implements View.OnClickListener {

    final NewWxtPostActivity activity;

    VideoPreviewClickListener(NewWxtPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold a VideoBean: any other tag type throws ClassCastException, and
        // a null tag fails at getVid.
        VideoBean bean = (VideoBean) v.getTag();
        Intent it = new Intent(activity.context, VideoInfoActivity.class);
        it.putExtra("id", bean.getVid());
        it.putExtra("title", activity.getString(R.string.preview));
        activity.startActivity(it);
    }
}
