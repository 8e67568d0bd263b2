/*
 * Shows the older video course screen: a paging banner of hot videos and a two-column category
 * grid built from an XML resource. onCreate builds the search bean, wires the pager and grid, then
 * calls loadData, whose search result reaches blGetSuccess and fills the pager. Page taps open the
 * chosen video, and the search menu opens VideoFindActivity with the current bean.
 */
package com.lornevel.hs.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PushedActivity;
import com.lornevel.hs.adapter2.BadgeGridAdapter;
import com.lornevel.hs.pager.PageClickListener;
import com.lornevel.hs.pager.VideoPagerAdapter;
import com.lornevel.hs.bean.VideoBean;
import com.lornevel.hs.bean.VideoListBean;
import com.lornevel.hs.bean.VideoSearchBean;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.request.VideoApi;
import com.lornevel.hs.view.GridLayout;
import com.lornevel.hs.view.JNViewPager;

import java.util.List;

public class VideoCourseActivity extends PushedActivity implements PageClickListener, GetListener {
    protected VideoApi videoBl;
    protected JNViewPager viewPager;
    protected VideoPagerAdapter videoHotAdapter;
    protected List<VideoBean> hotList;
    protected VideoSearchBean videoSearchBean;

    @Override
    public void blGetFailure(String errorMsg, String tag) {
        showToast(errorMsg);
    }

    @Override
    public void blGetSuccess(Object object, String tag) {
        // The whole hot list goes to the pager, and hotList keeps the same list so page numbers
        // index it directly; a null hot list changes nothing.
        VideoListBean video = (VideoListBean) object;
        if (video.getHot() != null) {
            hotList = video.getHot();
            videoHotAdapter.setItems(video.getHot());
            videoHotAdapter.notifyDataSetChanged();

        }
    }

    /**
     * The search is issued with hot set to 2 and the bean is then left at 1, replacing the 1 set
     * in onCreate for later menu use.
     */
    protected void loadData() {
        videoSearchBean.setHot(2);
        videoBl.searchVideos(videoSearchBean, 1);
        videoSearchBean.setHot(1);
    }

    @Override
    protected void onCreate(Bundle params) {
        super.onCreate(params);
        setContentView(R.layout.activity_video_course);

        videoBl = new VideoApi(context);
        videoBl.setDataCallback(this);

        videoSearchBean = new VideoSearchBean();
        videoSearchBean.setGrade("");
        videoSearchBean.setFree(2);
        videoSearchBean.setHot(1);
        videoSearchBean.setOrder(1);

        videoHotAdapter = new VideoPagerAdapter(context);
        videoHotAdapter.setPageClickListener(this);

        viewPager = (JNViewPager) findViewById(R.id.viewPager);
        viewPager.setBackgroundResource(R.drawable.ic_cover);
        viewPager.setAdapter(videoHotAdapter);

        GridLayout gridLayout = (GridLayout) findViewById(R.id.gridLayout);
        // Categories come from the video XML resource read by BadgeGridAdapter with the item
        // string, laid out in two columns.
        gridLayout.setColums(2);
        gridLayout.setAdapter(new BadgeGridAdapter(context, R.xml.video, "item"));
        gridLayout.setOnItemClickListener(new CategoryClickListener(this));
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_course, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // No subject lists are sent, so VideoFindActivity keeps its empty defaults and offers
            // only its all entry, which kind 0 selects.
            Intent intent = new Intent(context, VideoFindActivity.class);
            videoSearchBean.setKind(0);
            videoSearchBean.setTitle(getString(R.string.all));
            intent.putExtra("search", videoSearchBean);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageClick(View view, int num) {
        VideoBean bean = hotList.get(num);
        Intent intent = new Intent(context, VideoInfoActivity.class);
        intent.putExtra("id", bean.getVid());
        intent.putExtra("title", getString(R.string.title_activity_video));
        startActivity(intent);
    }
}
