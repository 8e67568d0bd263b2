/*
 * Detail screen for one message opened from a user's home page, built on MsgActivityNew. onCreate
 * loads the message through msgBl.fetchCircleInfo and registers UserHomeReceiver for replies
 * posted elsewhere; onDestroy unregisters it. getBottomView wires the comment, star and praise
 * controls. blPostSuccess applies each server reply by its tag, updating msgBean, the icons, the
 * adapter and the two count labels, and setTopView syncs the icons with the loaded flags.
 */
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
import com.lornevel.hs.adapter3.SplitMsgAdapter;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.bean.MsgRespBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.util.MsgBuilder;

public class UserHomeMsgActivity extends MsgActivityNew {

    /**
     * Listens for the "com.lornevel.hs.user.home.detail" action; it is created and registered in
     * onCreate and unregistered in onDestroy.
     */
    protected UserHomeReceiver msgReceiver;

    protected String cId;

    @Override
    public void blPostSuccess(Object bean, String tag, IndexValue iv) {
        // tag names which request finished; any tag not listed here is ignored.
        switch (tag) {
            case "infopraise":
                // Confirmed praise: the flag and icon switch to the praised state, and the button
                // disabled by UserHomeZanClickListener is enabled again. A local praise entry of
                // kind 2 for the session user is added, so the list changes without a reload.
                msgBean.setZanflag(1);
                isZan.setImageResource(R.drawable.zan_press_big);
                isZan.setEnabled(true);
                final MsgBean myZan = new MsgBean();
                myZan.setNickname(manager.getSession().getName());
                myZan.setLogo(manager.getSession().getLogo());
                // Time is kept in whole seconds; for example, 12345 ms becomes 12.
                myZan.setTime(System.currentTimeMillis() / 1000);
                myZan.setKind(2);
                SplitMsgAdapter mAdapter = (SplitMsgAdapter) adapter;
                adapter.addSingleMsg(myZan);
                // Counts are read after the adapter changes: normalCount goes to pinglunCountTv
                // and singleCount to zanCountTv.
                pinglunCountTv.setText(String.valueOf(mAdapter.normalCount));
                zanCountTv.setText(String.valueOf(mAdapter.singleCount));
                break;
            case "info_un_praise":
                msgBean.setZanflag(0);
                isZan.setImageResource(R.drawable.zan_big);
                isZan.setEnabled(true);
                // Removal goes by the session user's nickname, the same name the praise case puts
                // on its local entry.
                adapter.removeByNickname(manager.getSession().getName());
                mAdapter = (SplitMsgAdapter) adapter;
                pinglunCountTv.setText(String.valueOf(mAdapter.normalCount));
                zanCountTv.setText(String.valueOf(mAdapter.singleCount));
                break;
            case "infocomment":
                // The comment's response bean is added with 1 as the second argument, the same
                // call both broadcast receivers make.
                adapter.addMsg((MsgRespBean) bean, 1);
                msgBean.addCommentCount();
                refreshCommentButton();
                mAdapter = (SplitMsgAdapter) adapter;
                pinglunCountTv.setText(String.valueOf(mAdapter.normalCount));
                zanCountTv.setText(String.valueOf(mAdapter.singleCount));
                if (data != null && data.size() > 0) {
                }
                break;
            case "infocollection":
                // Collection replies set msgBean's star field, not collectionflag, which
                // UserHomeStarClickListener already flipped before sending.
                msgBean.setStar(1);
                refreshStarButton();
                break;
            case "infocollectioncancel":
                msgBean.setStar(0);
                refreshStarButton();
                break;
            case "infodelete":
                showToast(getString(R.string.label_del_success));
                // A null iv means the message itself was deleted. Its id goes out in the
                // "com.lornevel.hs.msg.deleted" broadcast for other screens, and this screen closes.
                if (iv == null) {
                    final Intent myIntent = new Intent();
                    myIntent.setAction("com.lornevel.hs.msg.deleted");
                    myIntent.putExtra("mid", (String) bean);
                    sendBroadcast(myIntent);
                    finish();
                } else {
                    // Otherwise iv names one row of the shown list. Its kind is read before
                    // removeMsg so the index still points at the entry being deleted.
                    MsgBean bb = data.get(iv.getIndex());
                    int kind = bb.getKind();

                    adapter.removeMsg(iv);

                    // Kind 2 is the kind given to local praise entries, so deleting one lowers the
                    // support count; any other kind counts as a comment.
                    if (kind == 2) {
                        msgBean.delSupportCount();
                        refreshUpButton();
                    } else {
                        msgBean.delCommentCount();
                        refreshCommentButton();
                    }

                    if (data != null && data.size() == 0) {
                    }
                    // The labels are refreshed after removeMsg, so they show the counts without
                    // the deleted row.
                    mAdapter = (SplitMsgAdapter) adapter;
                    pinglunCountTv.setText(String.valueOf(mAdapter.normalCount));
                    zanCountTv.setText(String.valueOf(mAdapter.singleCount));
                }
                break;
        }
    }

    @Override
    public void blPostFailure(String error, String tag) {
        super.blPostFailure(error, tag);
        // UserHomeZanClickListener disabled the button before sending.
        isZan.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(msgReceiver);
    }

    @Override
    protected View getBottomView() {
        // Also stores pinglun, isShoucang and isZan in fields that the listeners, blPostSuccess
        // and setTopView use later, so it must run before any of them touch those fields.
        View toBind = LayoutInflater.from(this).inflate(R.layout.view_list_new_new, null);

        pinglun = (TextView) toBind.findViewById(R.id.pinglun_bottom_tv);
        pinglun.setOnClickListener(new UserHomeCommentClickListener(this));
        isShoucang = (ImageView) toBind.findViewById(R.id.star_ib);
        isShoucang.setOnClickListener(new UserHomeStarClickListener(this));

        isZan = (ImageView) toBind.findViewById(R.id.zan_ib);
        isZan.setOnClickListener(new UserHomeZanClickListener(this));

        return toBind;
    }

    @Override
    protected View getHeaderView() {
        View headerView = super.getHeaderView();
        // Runs after super.getHeaderView(), so any kind set by the base header code is replaced
        // with 1.
        kind = 1;
        if (manager.isGuest()) {
        }

        return headerView;
    }

    protected void refreshCommentButton() {
    }

    protected void refreshStarButton() {
        if (msgBean.getStar() == 1) {

        }
    }

    protected void refreshUpButton() {
        if (MsgBuilder.hasLike(data, manager.getSession())) {

        }
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // loadData is called before the receiver is registered, so a broadcast sent in between
        // does not reach this screen.
        loadData();
        final IntentFilter myFilter = new IntentFilter();
        myFilter.addAction("com.lornevel.hs.user.home.detail");
        msgReceiver = new UserHomeReceiver(this);
        // From API 33, registerReceiver takes an export flag; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps away from this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(msgReceiver, myFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(msgReceiver, myFilter);
        }
        final Intent myIntent = getIntent();
        myIntent.getStringExtra("testIntent");
    }

    @Override
    protected void loadData() {
        // Fetches the message by mid for the session's uid.
        msgBl.fetchCircleInfo(mid, manager.getSession().getUid());
    }

    @Override
    protected void setTopView(String json) {
        // The base class fills msgBean from json first; the buttons are then synced, with any
        // zanflag above 0 showing the pressed praise icon.
        super.setTopView(json);
        refreshStarButton();
        refreshUpButton();
        refreshCommentButton();
        if (msgBean.getZanflag() > 0) {
            isZan.setImageResource(R.drawable.zan_press_big);
        } else {
            isZan.setImageResource(R.drawable.zan_big);
        }

        // Only the pressed star is set here; a zero collectionflag leaves the icon as it was.
        if (msgBean.getCollectionflag() != 0) {
            isShoucang.setImageResource(R.drawable.star_press_big);
        }

        SplitMsgAdapter mAdapter = (SplitMsgAdapter) adapter;
        pinglunCountTv.setText(String.valueOf(mAdapter.normalCount));
        zanCountTv.setText(String.valueOf(mAdapter.singleCount));
    }
}
