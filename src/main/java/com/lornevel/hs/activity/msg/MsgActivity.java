/*
 * Base for a screen that shows one message as the list header, with its answers as the list rows.
 * The message id, author uid, list index and owner flag come from the intent extras. onCreate sets
 * up one FriendCircleRequest so that both fetch and post replies come back to this class. A
 * successful fetch stores the MsgBean, hands its answers to the list and then fills the header, so
 * the header views from getHeaderView must exist by then. Subclasses set kind and handle post
 * results.
 */
package com.lornevel.hs.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.ItemClickListener;
import com.lornevel.hs.adapter3.MsgAdapter;
import com.lornevel.hs.adapter3.PhotoAdapter;
import com.lornevel.hs.activity.base.ListViewActivity;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.request.FriendCircleRequest;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.util.TimeUtils;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.NoScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MsgActivity extends ListViewActivity<MsgBean, MsgAdapter> 
		implements ItemClickListener, GetListener, PostListener {
	/**
	 * Values for kind; only WXT_KIND makes setTopView prefer the real name over the nickname.
	 */
	protected static final int BOARD_KIND = 1;
	protected static final int WXT_KIND = 2;
	
	/**
	 * Set by subclasses; any value other than WXT_KIND shows the nickname.
	 */
	protected int kind;

	protected FriendCircleRequest msgBl;
	
	/**
	 * Read from the "index" extra, so it is null when the caller sent none.
	 */
	protected IndexValue indexPath;
	protected String mid;
	protected String uid;
	protected MsgBean msgBean;
	/**
	 * True when the opener passed the "mine" extra; this alone is enough to show the delete menu.
	 */
	protected boolean mine;
	
	protected TextView tvHeadTitle;
	
	protected TextView tvName;
	protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvContent;
    protected PhotoAdapter photoAdapter;
    
    protected CircleImageView civLogo;
    protected NoScrollGridView nGridView;
    protected LinearLayout llSep;
    protected LinearLayout llStar;
    protected TextView tvStar;
    protected LinearLayout llUp;
    protected TextView tvUp;
    protected TextView tvUpCount;
    protected LinearLayout llComment;
    protected TextView tvCommentCount;

	@Override
	protected void initVar() {
		Intent intent = getIntent();
		indexPath = (IndexValue) intent.getSerializableExtra("index");
		mid = intent.getStringExtra("id");
		uid = intent.getStringExtra("uid");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mine = getIntent().getBooleanExtra("mine", false);

		// The same request object carries both the fetch and the post replies back to this
		// activity.
		msgBl = new FriendCircleRequest(context);
		msgBl.setPostCallback(this);
		msgBl.setDataCallback(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A null uid extra fails equals, so without the "mine" flag the empty menu is used.
		if (mine || manager.getSession().getUid().equals(uid)) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.msg, menu);	
		} else {
			getMenuInflater().inflate(R.menu.none, menu);
		}
		
		return true;
	}
	
	@Override
	public void onItemClick(View view, int position) {
		// position is used as an index into the loaded answers held in data.
		final MsgBean bean = data.get(position);
		// Only the author of an answer is offered its deletion; a click on anyone else's answer
		// does nothing.
		if (manager.getSession().getUid().equals(bean.getUid())) {
			ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
			dialog.setInfo(getString(R.string.label_del_msg));
			// The listener keeps both the bean and the position, so a confirmed delete acts on
			// that exact row.
			dialog.setConfirmListener(new MsgDeleteAtPositionListener(this, bean, position));
			dialog.show();	
		}
	}
	
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		int id = item.getItemId();
		if (id == R.id.action_delete) {
			ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
			dialog.setInfo(getString(R.string.label_sure_del));
			dialog.setConfirmListener(new MsgDeleteConfirmListener(this));
			dialog.show();	
		} else {
			result = super.onOptionsItemSelected(item);
		}
		
		return result;
	}

	@Override
	protected View getHeaderView() {
		// Views are looked up once here and kept in fields for setTopView to fill after the fetch.
		View view = inflater.inflate(R.layout.cell_msg, null);
		tvName = (TextView) view.findViewById(R.id.tvName);
		tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		tvTime = (TextView) view.findViewById(R.id.tvTime);
		tvContent = (TextView) view.findViewById(R.id.tvContent);
		civLogo = (CircleImageView) view.findViewById(R.id.civLogo);
		
		// The avatar and the name each get their own listener holding this activity.
		civLogo.setOnClickListener(new MsgAuthorClickListener(this));
		tvName.setOnClickListener(new MsgSenderClickListener(this));
		
		nGridView = (NoScrollGridView) view.findViewById(R.id.nGridView);
		llStar = (LinearLayout) view.findViewById(R.id.llStar);
		tvStar = (TextView) view.findViewById(R.id.tvStar);
		llUp = (LinearLayout) view.findViewById(R.id.llUp);
		tvUp = (TextView) view.findViewById(R.id.tvUp);
		tvUpCount = (TextView) view.findViewById(R.id.tvUpCount);
		llComment = (LinearLayout) view.findViewById(R.id.llComment);
		tvCommentCount = (TextView) view.findViewById(R.id.tvCommentCount);
		return view;
	}
	
	@Override
	protected MsgAdapter getAdapter() {
		MsgAdapter adapter = new MsgAdapter(context, 1);
		adapter.setItemClickListener(this);
		return adapter;
	}
	
	protected void setTopView() {
		// Example: on a WXT_KIND screen with realname "" and nickname "Ann", the name shows "Ann";
		// on a board screen the nickname is shown even when a real name exists.
		if (kind == WXT_KIND) {
			if (msgBean.getRealname() == null || "".equals(msgBean.getRealname())) {
				tvName.setText(msgBean.getNickname());
			} else {
				tvName.setText(msgBean.getRealname());
			}
		} else {
			tvName.setText(msgBean.getNickname());
		}
		tvTitle.setText(msgBean.getTitle());
		tvTime.setText(TimeUtils.formatRelativeTime(msgBean.getTime(), this));
		
		tvContent.setText(msgBean.getText());
		// Makes the body text selectable so it can be copied.
		tvContent.setTextIsSelectable(true);
		
		PhotoLoader.displayMaleAvatar(msgBean.getLogo(), civLogo);
		
		// A new photo adapter is built on every call, so a reload replaces the old grid contents.
		photoAdapter = new PhotoAdapter(context, 1);
		photoAdapter.setItemClickListener(new MsgPhotoClickListener(this));
		photoAdapter.setItems(msgBean.getPhotos());
		nGridView.setNumColumns(3);
		nGridView.setAdapter(photoAdapter);
	}
	
	@Override
	public abstract void blPostSuccess(Object result, String tag, IndexValue indexPath);
	
	@Override
	public void blPostFailure(String error, String tag) {
		showToast(error);
	}
	
	@Override
	public void blGetSuccess(Object result, String tag) {
		msgBean = (MsgBean) result;
		// Answers fill the list first; setTopView then reads msgBean, which was assigned just
		// above.
		onLoadDataSuccess(msgBean.getAnswers(), true);
		setTopView();
	}
	
	@Override
	public void blGetFailure(String error, String tag) {
		// The error is shown to the user and is also passed to the list base through
		// onLoadDataFailure.
		showToast(error);
		onLoadDataFailure(error);
	}
}
