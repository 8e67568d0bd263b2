package com.lornevel.hs.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgRespBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.util.MsgBuilder;

/**
 * Detail of one board message with its collect, praise and comment rows. Results of those
 * actions and of deleting arrive in blPostSuccess, keyed by the service name.
 */
public class BoardMsgActivity extends MsgActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    @Override
    protected void loadData() {
        // Fetched for the current user, so the answers show whether this user already praised.
        msgBl.fetchCircleInfo(mid, manager.getSession().getUid());
    }

    @Override
    protected View getHeaderView() {
        View headerView = super.getHeaderView();
        kind = BOARD_KIND;
        llStar.setOnClickListener(new BoardMsgStarClickListener(this));
        llUp.setOnClickListener(new BoardMsgPraiseClickListener(this));
        tvUpCount.setOnClickListener(new BoardMsgSupportClickListener(this));
        llComment.setOnClickListener(new BoardMsgCommentClickListener(this));
        return headerView;
    }

    @Override
    protected void setTopView() {
        super.setTopView();
        refreshStarButton();
        refreshUpButton();
        refreshCommentButton();
    }

    protected void refreshStarButton() {
        tvStar.setText(getString(msgBean.getStar() == 1
                ? R.string.label_collected : R.string.label_collect));
    }

    /**
     * Once the current user's praise is in the answers, the praise row takes no more taps.
     */
    protected void refreshUpButton() {
        boolean liked = MsgBuilder.hasLike(data, manager.getSession());
        tvUp.setText(getString(liked ? R.string.label_praised : R.string.label_praise));
        llUp.setClickable(!liked);
        tvUpCount.setClickable(!liked);
        tvUpCount.setText(String.valueOf(msgBean.getSupport_count()));
    }

    protected void refreshCommentButton() {
        tvCommentCount.setText(String.valueOf(msgBean.getComment_count()));
    }

    @Override
    public void blPostSuccess(Object result, String tag, IndexValue iv) {
        switch (tag) {
            case "infopraise":
                adapter.addMsg((MsgRespBean) result, 2);
                msgBean.addSupportCount();
                refreshUpButton();
                break;
            case "infocomment":
                adapter.addMsg((MsgRespBean) result, 1);
                msgBean.addCommentCount();
                refreshCommentButton();
                break;
            case "infocollection":
                msgBean.setStar(1);
                refreshStarButton();
                break;
            case "infocollectioncancel":
                msgBean.setStar(0);
                refreshStarButton();
                break;
            case "infodelete":
                showToast(getString(R.string.label_del_success));
                if (iv == null) {
                    // The message itself is gone: the lists showing it drop it by its id.
                    Intent intent = new Intent();
                    intent.setAction("com.lornevel.hs.msg.deleted");
                    intent.putExtra("mid", (String) result);
                    sendBroadcast(intent);
                    finish();
                } else {
                    // One answer is gone. Its kind is read before the row is removed.
                    int answerKind = data.get(iv.getIndex()).getKind();
                    adapter.removeMsg(iv);
                    if (answerKind == 2) {
                        msgBean.delSupportCount();
                        refreshUpButton();
                    } else {
                        msgBean.delCommentCount();
                        refreshCommentButton();
                    }
                }
                break;
        }
    }

    @Override
    public void blPostFailure(String error, String tag) {
        super.blPostFailure(error, tag);
        // BoardMsgPraiseClickListener made the row unclickable before sending.
        if ("infopraise".equals(tag)) {
            llUp.setClickable(true);
        }
    }
}
