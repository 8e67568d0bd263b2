/*
 * Shows one teacher's page fetched by id. onCreate binds every view, reads the "tid" extra, shows
 * the loading state and asks SchoolRequester for the page, with this activity as its data
 * callback. blGetSuccess fills the views from the returned CampusBean and hides the loading state.
 * blGetFailure only shows the error message as a toast.
 */
package com.lornevel.hs.activity.school;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PushedActivity;
import com.lornevel.hs.bean.CampusBean;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.request.SchoolRequester;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.util.TimeUtils;

/**
 * One teacher's page, looked up by the "tid" extra: title, source, time, picture and text, and a
 * row that opens the linked article when the page has one.
 */
public class TeacherActivity extends PushedActivity implements GetListener {

    protected SchoolRequester schoolBl;
    /**
     * Set only in blGetSuccess, so it is null until the first successful reply.
     */
    CampusBean campusBean;

    protected String tid;
    protected TextView tvTitle;
    protected TextView tvSource;
    protected TextView tvTime;
    protected ImageView ivLogo;
    protected TextView tvContent;
    protected LinearLayout llTg;
    protected ImageView ivTgLogo;
    protected TextView tvTgTitle;
    protected View vSep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        setTitle(R.string.campus_teacher);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSource = (TextView) findViewById(R.id.tvSource);
        tvTime = (TextView) findViewById(R.id.tvTime);
        ivLogo = (ImageView) findViewById(R.id.ivLogo);
        tvContent = (TextView) findViewById(R.id.tvContent);
        llTg = (LinearLayout) findViewById(R.id.llTg);
        ivTgLogo = (ImageView) findViewById(R.id.ivTgLogo);
        tvTgTitle = (TextView) findViewById(R.id.tvTgTitle);
        vSep = findViewById(R.id.vSep);
        llTg.setOnClickListener(new TeacherTgDetailClickListener(this));

        tid = getIntent().getStringExtra("tid");
        schoolBl = new SchoolRequester(context);
        // The callback must be registered before loadTeacher runs, or the reply would have nowhere
        // to go.
        schoolBl.setDataCallback(this);
        showLoading();
        schoolBl.loadTeacher(tid);
    }

    @Override
    public void blGetSuccess(Object resultObj, String tag) {
        campusBean = (CampusBean) resultObj;
        tvTitle.setText(campusBean.getTitle());
        // A null or empty source hides the line, so the bare from label never shows on its own.
        if (TextUtils.isEmpty(campusBean.getSource())) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setText(getString(R.string.label_from) + campusBean.getSource());
            tvSource.setVisibility(View.VISIBLE);
        }
        // The raw time value is formatted as a month and day by TimeUtils.
        tvTime.setText(TimeUtils.formatMonthDay(campusBean.getTime(), context));
        PhotoLoader.displayUri(campusBean.getPic(), ivLogo);
        // With no content, tvContent keeps its layout text; otherwise the content is parsed as
        // HTML, so its tags become styled text.
        if (!TextUtils.isEmpty(campusBean.getContent())) {
            tvContent.setText(Html.fromHtml(campusBean.getContent()));
        }
        // The linked article row shows only when there is one.
        if (TextUtils.isEmpty(campusBean.getTgid())) {
            llTg.setVisibility(View.GONE);
            vSep.setVisibility(View.GONE);
        } else {
            llTg.setVisibility(View.VISIBLE);
            vSep.setVisibility(View.VISIBLE);
            PhotoLoader.displayCover(campusBean.getTglogo(), ivTgLogo);
            tvTgTitle.setText(campusBean.getTgtitle());
        }
        // Loading ends only after every view has been filled.
        hideLoading();
    }

    @Override
    public void blGetFailure(String errMsg, String tag) {
        showToast(errMsg);
    }
}
