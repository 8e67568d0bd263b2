/*
 * Shows one circle post with its comments and likes, and updates the held post bean, the adapter
 * and the counter views when post requests succeed. onCreate loads the post through
 * msgBl.fetchCircleInfo and registers a receiver for the group-detail action, which onDestroy
 * unregisters. Each successful request arrives in blPostSuccess, which picks its branch by the
 * request tag. After any change to the list, the comment and like counters are read again from the
 * adapter's normalCount and singleCount, so the adapter must be a SplitMsgAdapter. The like button
 * is re-enabled on any failure and after a like or unlike succeeds.
 */
package com.lornevel.hs.activity.ai;

import android.content.Intent;
import android.content.IntentFilter;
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

public class AiGroupDetailActivity extends AiGroupDetail {

	/**
	 * Kept as a field so that onDestroy unregisters the same instance that onCreate registered.
	 */
	protected AiGroupMsgReceiver msgReceiver;
	
	@Override
	public void blPostFailure(String msg, String tag) {
		showToast(msg);
		// Runs for every failed tag, so a failed like or unlike request can always be tried again.
		isZan.setEnabled(true);
	}

	@Override
	public void blPostSuccess(Object result, String tag, IndexValue iv) {
		MsgRespBean msg;
		switch (tag) {
		case "infocollection":
			// The star state comes from the tag alone; the result object is not read for collect
			// or uncollect.
			msgBean.setStar(1);
			refreshStarButton();
			break;
		case "infocollectioncancel":
			msgBean.setStar(0);
			refreshStarButton();
			break;
		case "infocomment":
			msg = (MsgRespBean)result;
			// The new comment is inserted at position 1 of the adapter, and the counters below are
			// read after the insertion, so they include it.
			adapter.addMsg(msg, 1);
			msgBean.addCommentCount();
			refreshCommentButton();
			
			pinglunCountTv.setText(String.valueOf(((SplitMsgAdapter)adapter).normalCount));
			zanCountTv.setText(String.valueOf(((SplitMsgAdapter)adapter).singleCount));
			
			if (data != null && data.size() > 0) {
			}
			break;
		case "infopraise":
			msgBean.setZanflag(1);
			isZan.setImageResource(R.drawable.zan_press_big);
			isZan.setEnabled(true);
			// A local like entry for the session user. Kind 2 marks it as a like, and the time is
			// in whole seconds, e.g. 1700000000123 ms becomes 1700000000.
			MsgBean liked = new MsgBean();
			liked.setNickname(manager.getSession().getName());
			liked.setLogo(manager.getSession().getLogo());
			liked.setTime(System.currentTimeMillis() / 1000);
			liked.setKind(2);
			adapter.addSingleMsg(liked);
			
			pinglunCountTv.setText(String.valueOf(((SplitMsgAdapter)adapter).normalCount));
			zanCountTv.setText(String.valueOf(((SplitMsgAdapter)adapter).singleCount));
			
			break;
		case "info_un_praise":
			msgBean.setZanflag(0);
			isZan.setImageResource(R.drawable.zan_big);
			isZan.setEnabled(true);
			// Removes the entry by the session user's nickname, which is the name the infopraise
			// branch used when it added the like.
			adapter.removeByNickname(manager.getSession().getName());
			pinglunCountTv.setText(String.valueOf(((SplitMsgAdapter)adapter).normalCount));
			zanCountTv.setText(String.valueOf(((SplitMsgAdapter)adapter).singleCount));
			break;
		case "infodelete":
			showToast(getString(R.string.label_del_success));
			
			// A null iv means the post itself was deleted, so other screens get a broadcast with
			// the post id taken from result and this screen closes. Otherwise iv points at one
			// list item.
			if (iv == null) {
				Intent intent = new Intent();
				intent.setAction("com.lornevel.hs.msg.deleted");
				intent.putExtra("mid", (String)result);
				sendBroadcast(intent);
				
				finish();
			} else {
				// Kind must be read before removeMsg, because after the removal the index may
				// point at another item or past the end.
				int kind = adapter.getItem(iv.getIndex()).getKind();
				adapter.removeMsg(iv);
				// Kind 2 items are likes, so the like count drops; any other kind counts as a
				// comment.
				if (kind == 2) {
					msgBean.delSupportCount();
					refreshUpButton();
				} else {
					msgBean.delCommentCount();
					refreshCommentButton();
				}
				if (data != null && data.size() == 0) {
				}
				pinglunCountTv.setText(String.valueOf(((SplitMsgAdapter)adapter).normalCount));
				zanCountTv.setText(String.valueOf(((SplitMsgAdapter)adapter).singleCount));
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void loadData() {
		// Requests the post by mid for the current session user.
		msgBl.fetchCircleInfo(mid, manager.getSession().getUid());
	}

	@Override
	protected View getBottomView() {
		// Inflated with no parent. The like, star and comment views stored here are the ones the
		// callbacks above change, so this view must exist before a like result arrives.
		View view = LayoutInflater.from(this).inflate(R.layout.view_list_new_new, null);
		pinglun = (TextView)view.findViewById(R.id.pinglun_bottom_tv);
		pinglun.setOnClickListener(new CommentClickListener(this));
		isZan = (ImageView)view.findViewById(R.id.zan_ib);
		isZan.setOnClickListener(new ZanClickListener(this));
		isShoucang = (ImageView)view.findViewById(R.id.star_ib);
		isShoucang.setOnClickListener(new CollectClickListener(this));
		
		return view;
	}
	
	@Override
	protected View getHeaderView() {
		View headerView = super.getHeaderView();
		kind = 1;
		if (!manager.isGuest()) {
		}
		return headerView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The load is requested before the receiver is registered, so a broadcast sent in between
		// is not received.
		loadData();
		
		IntentFilter filter = new IntentFilter();
        filter.addAction("com.lornevel.hs.ai.group.detail");
        msgReceiver = new AiGroupMsgReceiver(this);
        registerReceiver(msgReceiver, filter);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the receiver registered in onCreate, so it does not outlive the activity.
		unregisterReceiver(msgReceiver);
	}
	
	@Override
	protected void setTopView(String name) {
		super.setTopView(name);
		refreshStarButton();
		refreshUpButton();
		refreshCommentButton();
		
		// Icons switch to the pressed image only for non-zero flags; otherwise the images from the
		// layout stay.
		if(msgBean.getZanflag()!=0){
			isZan.setImageResource(R.drawable.zan_press_big);
		}
		
		if(msgBean.getCollectionflag()!=0){
			isShoucang.setImageResource(R.drawable.star_press_big);
		}
		
		// Counters are read after the header is set, so they match the adapter contents at this
		// point.
		pinglunCountTv.setText(String.valueOf(((SplitMsgAdapter)adapter).normalCount));
		zanCountTv.setText(String.valueOf(((SplitMsgAdapter)adapter).singleCount));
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

}
