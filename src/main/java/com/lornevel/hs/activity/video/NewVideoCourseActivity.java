/*
 * Shows a two-tab video course screen: a hot tab with a paging banner plus a grid, and a subject
 * tab. On creation it reads screen density, builds the video search bean, wires the pager and tab
 * buttons, then starts two loads: a hot-video search whose result arrives in blGetSuccess, and a
 * subject list request sent through the shared request queue. blGetSuccess splits the hot list
 * between pager and grid and sizes the grid from its item count. The search menu forwards the bean
 * plus subject names and kind numbers to the search screen.
 */
package com.lornevel.hs.activity.video;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PushedActivity;
import com.lornevel.hs.adapter2.HotVideoAdapter;
import com.lornevel.hs.pager.PageClickListener;
import com.lornevel.hs.pager.VideoPagerAdapter;
import com.lornevel.hs.bean.SubjectBean;
import com.lornevel.hs.bean.SubjectMsgBean;
import com.lornevel.hs.bean.VideoBean;
import com.lornevel.hs.bean.VideoListBean;
import com.lornevel.hs.bean.VideoSearchBean;
import com.lornevel.hs.imaging.GsonRequest;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.net.RequestManager;
import com.lornevel.hs.net.UrlBuilder;
import com.lornevel.hs.request.BaseApi;
import com.lornevel.hs.request.VideoApi;
import com.lornevel.hs.util.LogUtils;
import com.lornevel.hs.view.JNViewPager;

import java.util.ArrayList;
import java.util.List;

public class NewVideoCourseActivity extends PushedActivity implements View.OnClickListener,   PageClickListener, GetListener{
    GridView gridLayout;
    protected RequestManager reqQueue;
    protected UrlBuilder server;
    protected VideoApi videoBl;
    protected JNViewPager viewPager;
    protected VideoPagerAdapter videoHotAdapter;
    protected List<VideoBean> hotList;
    protected VideoSearchBean videoSearchBean;

    private ImageView imHotvideo;
    private ImageView imXksubject;
    ScrollView layoutHot;
    private LinearLayout layoutSubject;
    private GridView videogridLayout;
    private Button bthotvideo;
    private Button btxksubject;
    protected List<VideoBean> shotList;
    /**
     * Tab currently shown, 1 for hot and 2 for subject; onClick uses it to ignore taps on the tab
     * already showing.
     */
    int flag = 1;
    /**
     * Subject list read by the search menu; it stays null until assigned.
     */
    List<SubjectBean> totalList;
    /**
     * Display density read in onCreate and used to turn the grid's dp sizes into pixels; it must
     * be set before blGetSuccess runs.
     */
    public float screanDensity;

    @Override
    public void blGetFailure(String errorMsg, String tag) {
        showToast(errorMsg);
    }

    @Override
    public void blGetSuccess(Object object, String tag) {
        // The result is cast without a check, so the search callback must deliver a VideoListBean;
        // a null hot list leaves the screen unchanged.
        VideoListBean video = (VideoListBean) object;
        if (video.getHot() != null) {
            // the first four hot videos go to the pager, the rest to the two-column grid
            int hostSize = 4;
            hotList = new ArrayList<VideoBean>();
            shotList = new ArrayList<VideoBean>();
            // Clamping keeps both loops in range when fewer than four videos arrive; with three,
            // all go to the pager and the grid list stays empty.
            if (hostSize > video.getHot().size()) {
                hostSize = video.getHot().size();
            }
            for (int i = 0; i < hostSize; i++) {
                hotList.add(video.getHot().get(i));

            }
            for (int i = hostSize; i < video.getHot().size(); i++) {
                shotList.add(video.getHot().get(i));

            }
          int  num1=0;
            if(video.getHot().size()>hostSize){
           num1=video.getHot().size()-hostSize;
            }

            // Rows needed at two per row, rounded up: five grid videos give 5/2+1 = 3 rows.
            int  hnum1=0;
            if(num1%2==1){
                hnum1=num1/2+1;
            }else{
                hnum1=num1/2;
            }
            // Each row is taken as 110 + 55 dp; for 3 rows at density 2 this gives 3 * 165 * 2 =
            // 990 px, and 0 rows give a zero-height grid.
            int height = (int) (hnum1 * ((110 + 55) * screanDensity));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height);
            params.topMargin = (int) (14 * screanDensity);
            videogridLayout.setLayoutParams(params);
            // Each success builds fresh lists and a new grid adapter, so a repeated result
            // replaces the earlier one rather than appending to it.
            videogridLayout.setAdapter(new HotVideoAdapter(context, shotList));
            videogridLayout.setOnItemClickListener(new HotItemClickListener(this));
            videoHotAdapter.setItems(hotList);
            videoHotAdapter.notifyDataSetChanged();
            layoutHot.post(new ScrollHotTopRunnable(this));
        }
    }

    /**
     * hot is 2 when searchVideos is called and is left at 1 afterwards, which is the value the
     * bean carries when the search menu forwards it.
     */
    protected void loadData() {
        videoSearchBean.setHot(2);
        videoBl.searchVideos(videoSearchBean, 1);
        videoSearchBean.setHot(1);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.bthotvideo) {
            if (flag == 1) {
                return;
            }
            // Highlights the hot tab's indicator and text in the main colour, greys the subject
            // tab and swaps which layout is visible.
            imHotvideo.setBackgroundColor(context.getResources().getColor(R.color.c_main));
            imXksubject.setBackgroundColor(Color.WHITE);
            bthotvideo.setTextColor(context.getResources().getColor(R.color.c_main));
            btxksubject.setTextColor(context.getResources().getColor(R.color.c_text));
            layoutHot.setVisibility(View.VISIBLE);
            layoutSubject.setVisibility(View.GONE);
            // Only the hot branch posts a scroll reset, so returning to the hot tab runs
            // ResetHotScrollRunnable after the visibility change.
            layoutHot.post(new ResetHotScrollRunnable(this));
            flag = 1;
        }
        if (viewId == R.id.btxksubject) {
            if (flag == 2) {
                return;
            }
            imXksubject.setBackgroundColor(context.getResources().getColor(R.color.c_main));
            imHotvideo.setBackgroundColor(Color.WHITE);
            layoutSubject.setVisibility(View.VISIBLE);
            btxksubject.setTextColor(context.getResources().getColor(R.color.c_main));
            bthotvideo.setTextColor(context.getResources().getColor(R.color.c_text));
            layoutHot.setVisibility(View.GONE);
            flag = 2;
        }
    }

    @Override
    protected void onCreate(Bundle params) {
        super.onCreate(params);

        setContentView(R.layout.activity_video_course_new);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screanDensity = displayMetrics.density;
        reqQueue = RequestManager.getInstance(this);
        server = UrlBuilder.getInstance();
        videoBl = new VideoApi(context);
        videoBl.setDataCallback(this);

        // Search defaults are empty grade, free 2, hot 2 and order 1; loadData and the search menu
        // later change hot, kind and title on this same bean.
        videoSearchBean = new VideoSearchBean();
        videoSearchBean.setGrade("");
        videoSearchBean.setFree(2);
        videoSearchBean.setHot(2);
        videoSearchBean.setOrder(1);

        videoHotAdapter = new VideoPagerAdapter(context);
        videoHotAdapter.setPageClickListener(this);

        viewPager = (JNViewPager) findViewById(R.id.viewPager);
        viewPager.setBackgroundResource(R.drawable.ic_cover);
        viewPager.setAdapter(videoHotAdapter);

        imHotvideo = (ImageView) findViewById(R.id.imhotvideo);
        imXksubject = (ImageView) findViewById(R.id.imxksubject);

        layoutHot = (ScrollView) findViewById(R.id.layouthot);
        layoutSubject = (LinearLayout) findViewById(R.id.layoutsubject);
        bthotvideo = (Button) findViewById(R.id.bthotvideo);
        bthotvideo.setOnClickListener(this);
        btxksubject = (Button) findViewById(R.id.btxksubject);
        btxksubject.setOnClickListener(this);
        gridLayout = (GridView) findViewById(R.id.gridLayout);
        videogridLayout = (GridView) findViewById(R.id.videogridLayout);
        loadData();
        String url = server.getServiceUrl("videokm");
        // The subject list is fetched separately through the shared request queue;
        // SubjectLoadListener and ErrorResponseListener both receive this activity.
        GsonRequest<SubjectMsgBean> request =
                new GsonRequest<SubjectMsgBean>(url, SubjectMsgBean.class, new SubjectLoadListener(this), new ErrorResponseListener(this));
        reqQueue.addToRequestQueue(request);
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
            if (totalList == null) {
                Toast.makeText(this, getString(R.string.label_video), Toast.LENGTH_SHORT).show();
                return true;
            }
            // The two lists are parallel: index i holds the name and kind of the same subject, in
            // totalList order, and while totalList is null the menu only shows a toast.
            ArrayList<String> totalListnumber = new ArrayList<String>();
            ArrayList<String> totalListname = new ArrayList<String>();
            for (SubjectBean subject : totalList) {
                totalListname.add(subject.getVname());
                totalListnumber.add(subject.getKind());
            }
            Intent intent = new Intent(context, VideoFindActivity.class);
            // Kind 0 with the all title resets the subject filter; VideoFindActivity matches kind
            // 0 to its all entry.
            videoSearchBean.setKind(0);
            videoSearchBean.setTitle(getString(R.string.all));
            intent.putExtra("search", videoSearchBean);
            intent.putStringArrayListExtra("totalListnumber", totalListnumber);
            intent.putStringArrayListExtra("totalListname", totalListname);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /* 视频图片推荐 */
    @Override
    public void onPageClick(View view, int num) {

        // num is the pager page index into hotList, which holds exactly the items given to the
        // pager adapter.
        VideoBean bean = hotList.get(num);
        Intent intent = new Intent(context, VideoInfoActivity.class);
        intent.putExtra("id", bean.getVid());
        intent.putExtra("title", getString(R.string.title_activity_video));
        startActivity(intent);
    }


    /**
     * Maps a Volley error to a user message and logs it under the BaseApi tag; the error's own
     * text is used only when no known subtype matches.
     */
    protected String parseError(VolleyError error) {
        LogUtils.warnFor(BaseApi.class, error.getMessage());
        // NoConnectionError is a subclass of NetworkError in Volley, so it must be tested first or
        // it would get the generic bad-network message.
        if (error instanceof NoConnectionError) {
            return getString(R.string.label_break_inter);
        } else if (error instanceof NetworkError) {
            return getString(R.string.bad_network);
        } else if (error instanceof ServerError) {
            // Server Error
            return getString(R.string.label_error_server);
        } else if (error instanceof AuthFailureError) {
            return getString(R.string.label_fail_give);
        } else if (error instanceof ParseError) {
            return getString(R.string.label_fail_analysis);
        } else if (error instanceof TimeoutError) {
            return getString(R.string.label_request_timeout);
        }
        // Unknown subtypes fall back to the error's own message, or to a no-request label when
        // that message is null.
        String err = error.getMessage() == null ? getString(R.string.label_no_request) : error.getMessage();
        return err;
    }
}
