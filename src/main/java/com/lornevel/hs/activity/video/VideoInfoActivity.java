package com.lornevel.hs.activity.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.ListViewActivity;
import com.lornevel.hs.adapter3.ItemClickListener;
import com.lornevel.hs.adapter3.MsgAdapter;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.bean.MsgRespBean;
import com.lornevel.hs.bean.VideoDetailBean;
import com.lornevel.hs.bean.VideoParaiseBean;
import com.lornevel.hs.bean.VideoURIBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.request.FriendCircleRequest;
import com.lornevel.hs.request.VideoApi;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.view.ConfirmDialog;

/**
 * 视频详情: the video fills the list header and its comments the rows. Extras "id" (the vid) and
 * "title". Praise and playback results come back on the get callback; comments, comment deletion
 * and video deletion on the post callback. Only the uploader gets the delete action.
 */
public class VideoInfoActivity extends ListViewActivity<MsgBean, MsgAdapter>
        implements ItemClickListener, GetListener, PostListener {

    VideoApi videoBl;
    FriendCircleRequest msgBl;
    String vid;
    VideoDetailBean videoDetailBean;

    protected ImageView ivLogo, ivPlay;
    protected TextView tvTitle, tvCreator, tvCls, tvCount, tvCost, tvIntro;
    protected LinearLayout llUp, llComment;
    protected TextView tvUp, tvUpCount, tvCommentCount;

    @Override
    protected void initVar() {
        vid = getIntent().getStringExtra("id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        enableWordView();

        videoBl = new VideoApi(context);
        videoBl.setDataCallback(this);
        videoBl.setPostCallback(this);
        // Comments are removed like any other answer.
        msgBl = new FriendCircleRequest(context);
        msgBl.setPostCallback(this);
        loadData();
    }

    @Override
    protected View getHeaderView() {
        View view = inflater.inflate(R.layout.header_video, null);
        ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
        ivPlay = (ImageView) view.findViewById(R.id.ivPlay);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvCreator = (TextView) view.findViewById(R.id.tvCreator);
        tvCls = (TextView) view.findViewById(R.id.tvCls);
        tvCount = (TextView) view.findViewById(R.id.tvCount);
        tvCost = (TextView) view.findViewById(R.id.tvCost);
        tvIntro = (TextView) view.findViewById(R.id.tvIntro);
        llUp = (LinearLayout) view.findViewById(R.id.llUp);
        tvUp = (TextView) view.findViewById(R.id.tvUp);
        tvUpCount = (TextView) view.findViewById(R.id.tvUpCount);
        llComment = (LinearLayout) view.findViewById(R.id.llComment);
        tvCommentCount = (TextView) view.findViewById(R.id.tvCommentCount);
        llComment.setOnClickListener(new CommentClickListener(this));
        return view;
    }

    @Override
    protected MsgAdapter getAdapter() {
        MsgAdapter adapter = new MsgAdapter(context, 1);
        adapter.setItemClickListener(this);
        return adapter;
    }

    @Override
    protected void loadData() {
        videoBl.loadVideoInfo(manager.getSession().getUid(), vid);
    }

    /**
     * 播放: asks for the video's address; the player opens when it arrives.
     */
    void play() {
        showLoading();
        videoBl.loadVideoAddress(manager.getSession().getUid(), vid);
    }

    protected void setTopView() {
        PhotoLoader.displayCover(videoDetailBean.getLogo(), ivLogo);
        tvTitle.setText(videoDetailBean.getVname());
        tvCreator.setText(videoDetailBean.getNickname());
        tvCls.setText(videoDetailBean.getGrade());
        tvCount.setText(videoDetailBean.getCount() + getString(R.string.label_time));
        tvCost.setText(videoDetailBean.getCost() == 0.0f ? getString(R.string.label_free)
                : videoDetailBean.getCost() + getString(R.string.label_money));
        tvIntro.setText(videoDetailBean.getVintro());
        refreshUpButton();
        refreshCommentButton();

        // Praise and play read the loaded video, so they answer taps only from now on.
        ivPlay.setOnClickListener(new PlayClickListener(this));
        ivLogo.setOnClickListener(new PlayClickListener(this));
        llUp.setOnClickListener(new PraiseClickListener(this));
    }

    protected void refreshUpButton() {
        boolean praised = "1".equals(videoDetailBean.getPraiseflag());
        tvUp.setText(getString(praised ? R.string.label_praised : R.string.label_praise));
        tvUpCount.setText(videoDetailBean.getPraisenum() == null ? "0" : videoDetailBean.getPraisenum());
    }

    protected void refreshCommentButton() {
        tvCommentCount.setText(String.valueOf(videoDetailBean.getComment()));
    }

    @Override
    public void blGetSuccess(Object result, String tag) {
        switch (tag) {
        case "videoinfo":
            videoDetailBean = (VideoDetailBean) result;
            onLoadDataSuccess(videoDetailBean.getList(), true);
            setTopView();
            // The delete action depends on who uploaded the video.
            invalidateOptionsMenu();
            break;
        case "video_praise":
            VideoParaiseBean praise = (VideoParaiseBean) result;
            videoDetailBean.setPraiseflag(praise.getPraiseflag());
            videoDetailBean.setPraisenum(praise.getPraisenum());
            refreshUpButton();
            break;
        case "videoaddr":
            hideLoading();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(((VideoURIBean) result).getUri()), "video/*");
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                showToast(getString(R.string.label_no_player));
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void blGetFailure(String message, String tag) {
        showToast(message);
        // Only a failed detail load takes the list's error state; praise and play just stop.
        if ("videoinfo".equals(tag)) {
            onLoadDataFailure(message);
        } else {
            hideLoading();
        }
    }

    @Override
    public void blPostSuccess(Object result, String tag, IndexValue iv) {
        hideLoading();
        switch (tag) {
        case "videocomment":
            adapter.addMsg((MsgRespBean) result, 1);
            data = adapter.getItems();
            videoDetailBean.addCommentCount();
            refreshCommentButton();
            break;
        case "infodelete":
            showToast(getString(R.string.label_del_success));
            adapter.removeMsg(iv);
            videoDetailBean.delCommentCount();
            refreshCommentButton();
            break;
        case "deleteVideo":
            showToast(getString(R.string.label_del_success));
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public void blPostFailure(String message, String tag) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void onItemClick(View view, int position) {
        MsgBean bean = data.get(position);
        // Only one's own comments can be deleted.
        if (manager.getSession().getUid().equals(bean.getUid())) {
            ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
            dialog.setInfo(getString(R.string.label_del_msg));
            dialog.setConfirmListener(new DeleteMsgConfirmListener(this, bean, position));
            dialog.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (videoDetailBean != null && manager.getSession().getUid().equals(videoDetailBean.getUid())) {
            getMenuInflater().inflate(R.menu.msg, menu);
        } else {
            getMenuInflater().inflate(R.menu.none, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
            dialog.setInfo(getString(R.string.label_sure_del));
            dialog.setConfirmListener(new DeleteVideoConfirmListener(this));
            dialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
