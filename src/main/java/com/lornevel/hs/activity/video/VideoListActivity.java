package com.lornevel.hs.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.ListViewActivity;
import com.lornevel.hs.adapter3.ItemClickListener;
import com.lornevel.hs.adapter3.VideoAdapter;
import com.lornevel.hs.bean.VideoBean;
import com.lornevel.hs.bean.VideoListBean;
import com.lornevel.hs.bean.VideoSearchBean;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.request.VideoApi;

import java.util.ArrayList;

/**
 * 视频列表: the pages of videos a search finds, titled by the search. Extras "search"
 * (VideoSearchBean), "dotype" and the parallel subject lists "totalListnumber"/"totalListname".
 * With dotype 0 a row opens the video; otherwise the screen picks a video for a school message:
 * the chosen VideoBean goes back under "video" with RESULT_OK, and a new search from the search
 * form comes back to this screen with result code 148.
 */
public class VideoListActivity extends ListViewActivity<VideoBean, VideoAdapter>
        implements ItemClickListener, GetListener {

    protected VideoApi videoBl;
    protected VideoSearchBean videoSearchBean;
    protected int dotype;
    protected ArrayList<String> totalListnumber;
    protected ArrayList<String> totalListname;

    @Override
    protected void initVar() {
        readSearch(getIntent());
    }

    /**
     * Takes the search and its subject lists from a starting or returned intent.
     */
    protected void readSearch(Intent intent) {
        videoSearchBean = (VideoSearchBean) intent.getSerializableExtra("search");
        dotype = intent.getIntExtra("dotype", 0);
        totalListnumber = intent.getStringArrayListExtra("totalListnumber");
        totalListname = intent.getStringArrayListExtra("totalListname");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(videoSearchBean.getTitle());

        videoBl = new VideoApi(context);
        videoBl.setDataCallback(this);

        enableLoadMore();
        loadData();
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected VideoAdapter getAdapter() {
        VideoAdapter adapter = new VideoAdapter(context);
        adapter.setItemClickListener(this);
        return adapter;
    }

    @Override
    protected void loadData() {
        videoBl.searchVideos(videoSearchBean, page);
    }

    @Override
    public void blGetSuccess(Object result, String tag) {
        onLoadDataSuccess(((VideoListBean) result).getList());
    }

    @Override
    public void blGetFailure(String message, String tag) {
        showToast(message);
        onLoadDataFailure(message);
    }

    @Override
    public void onItemClick(View view, int position) {
        VideoBean bean = data.get(position);
        if (dotype == 0) {
            Intent intent = new Intent(context, VideoInfoActivity.class);
            intent.putExtra("id", bean.getVid());
            intent.putExtra("title", getString(R.string.title_activity_video));
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("video", bean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent(context, VideoFindActivity.class);
            intent.putExtra("search", videoSearchBean);
            intent.putExtra("dotype", dotype);
            intent.putStringArrayListExtra("totalListnumber", totalListnumber);
            intent.putStringArrayListExtra("totalListname", totalListname);
            // While picking, the form hands its search back here instead of starting a new list.
            if (dotype == 0) {
                startActivity(intent);
            } else {
                startActivityForResult(intent, 148);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (requestCode == 148 && resultCode == 148) {
            readSearch(result);
            setTitle(videoSearchBean.getTitle());
            page = 1;
            search();
        }
    }
}
