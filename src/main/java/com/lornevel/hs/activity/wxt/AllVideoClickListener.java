/*
 * Opens the video list screen with a search for every video, after making sure the host's paired
 * number and name lists begin with an "all" entry. Both lists travel with the search, and the host
 * receives the outcome in onActivityResult under request code 148.
 */
package com.lornevel.hs.activity.wxt;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.video.VideoListActivity;
import com.lornevel.hs.bean.VideoSearchBean;

class AllVideoClickListener implements View.OnClickListener {
    final NewWxtPostActivity host;

    AllVideoClickListener(NewWxtPostActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(host.context, VideoListActivity.class);
        // CLEAR_TOP reuses a VideoListActivity already in the task and closes anything stacked
        // above it, instead of adding another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Both lists get the "all" head at index 0 together, so number and name stay aligned. A
        // later click finds it there and adds none.
        if (!host.totalListname.contains(host.context.getResources().getString(R.string.all))) {
            host.totalListnumber.add(0, "0");
            host.totalListname.add(0, host.context.getResources().getString(R.string.all));
        }
        // The search is titled with the same "all" string used as the list head, and its grade and
        // name filters are empty.
        VideoSearchBean videoSearchBean = new VideoSearchBean();
        videoSearchBean.setKind(0);
        videoSearchBean.setOrder(1);
        videoSearchBean.setSkind(0);
        videoSearchBean.setHot(1);
        videoSearchBean.setFree(2);
        videoSearchBean.setTitle(host.context.getResources().getString(R.string.all));
        videoSearchBean.setGrade("");
        videoSearchBean.setVname("");
        intent.putExtra("search", videoSearchBean);
        intent.putExtra("dotype", 1);
        intent.putStringArrayListExtra("totalListnumber", host.totalListnumber);
        intent.putStringArrayListExtra("totalListname", host.totalListname);
        host.startActivityForResult(intent, 148);
    }
}
