package com.lornevel.hs.activity.msg;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.bean.MsgRespBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.util.MsgBuilder;

/**
 * Detail of a board or school-trends message with the comment and like tabs and a bottom bar to
 * comment, collect and like. Comments written on the reply screen come back by broadcast.
 */
public class BoardMsgActivityNew extends MsgActivityNew {

    protected BoardMsgNewReceiver msgReceiver;

    /**
     * Position of the message in the school trends list, as a string; null when opened elsewhere.
     */
    protected String ci;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ci = getIntent().getStringExtra("cid");
        loadData();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lornevel.hs.msg.school.replay");
        msgReceiver = new BoardMsgNewReceiver(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(msgReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(msgReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(msgReceiver);
    }

    @Override
    protected View getBottomView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_list_new_new, null);
        pinglun = (TextView) view.findViewById(R.id.pinglun_bottom_tv);
        pinglun.setOnClickListener(new BoardMsgNewCommentClickListener(this));
        isShoucang = (ImageView) view.findViewById(R.id.star_ib);
        isShoucang.setOnClickListener(new BoardMsgNewStarClickListener(this));
        isZan = (ImageView) view.findViewById(R.id.zan_ib);
        isZan.setOnClickListener(new BoardMsgNewZanClickListener(this));
        return view;
    }

    @Override
    protected View getHeaderView() {
        View headerView = super.getHeaderView();
        kind = BOARD_KIND;
        return headerView;
    }

    @Override
    protected void setTopView(String name) {
        super.setTopView(name);
        if (msgBean.getCollectionflag() != 0) {
            isShoucang.setImageResource(R.drawable.star_press_big);
        }
        refreshUpButton();
        refreshCommentButton();
    }

    /**
     * Shows the number of comments held by the comment tab.
     */
    protected void refreshCommentButton() {
        pinglunCountTv.setText(String.valueOf(adapter.normalCount));
    }

    /**
     * Shows the current user's like state and the number of likes.
     */
    protected void refreshUpButton() {
        isZan.setImageResource(msgBean.getZanflag() != 0 ? R.drawable.zan_press_big : R.drawable.zan_big);
        zanCountTv.setText(String.valueOf(adapter.singleCount));
    }

    @Override
    public void blPostSuccess(Object result, String tag, IndexValue iv) {
        switch (tag) {
            case "infopraise":
                msgBean.setZanflag(1);
                adapter.addSingleMsg(MsgBuilder.buildLikeMsg((MsgRespBean) result, manager.getSession()));
                isZan.setEnabled(true);
                refreshUpButton();
                notifyTrendsList("1");
                break;
            case "info_un_praise":
                msgBean.setZanflag(0);
                // Like entries carry the user's name as their nickname.
                adapter.removeByNickname(manager.getSession().getName());
                isZan.setEnabled(true);
                refreshUpButton();
                notifyTrendsList("0");
                break;
            case "infodelete":
                showToast(getString(R.string.label_del_success));
                if (iv == null) {
                    Intent intent = new Intent();
                    intent.setAction("com.lornevel.hs.msg.deleted");
                    intent.putExtra("mid", (String) result);
                    sendBroadcast(intent);
                    finish();
                } else {
                    // iv is a row of the shown comment list; its kind is read before removal.
                    MsgBean answer = data.get(iv.getIndex());
                    adapter.removeMsg(iv);
                    if (answer.getKind() == 2) {
                        msgBean.delSupportCount();
                    } else {
                        msgBean.delCommentCount();
                    }
                    refreshCommentButton();
                }
                break;
        }
    }

    @Override
    public void blPostFailure(String error, String tag) {
        super.blPostFailure(error, tag);
        // BoardMsgNewZanClickListener disabled the button before sending.
        isZan.setEnabled(true);
    }

    /**
     * Tells the school trends list which row changed its like, so it can follow without a reload.
     */
    protected void notifyTrendsList(String zanflag) {
        if (ci != null) {
            Intent intent = new Intent();
            intent.setAction("com.lornevel.hs.school.dongtai.list.refresh");
            intent.putExtra("lb", "zan");
            intent.putExtra("cId", ci);
            intent.putExtra("type", zanflag);
            sendBroadcast(intent);
        }
    }
}
