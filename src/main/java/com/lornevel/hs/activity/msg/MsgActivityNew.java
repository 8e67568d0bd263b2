/*
 * Newer variant of the message detail screen, built on the split list base and SplitMsgAdapter.
 * Intent extras give the message id, author uid, list index and owner flag. loadData fetches the
 * message by id and the signed-in uid, and the reply comes back through blGetSuccess or
 * blGetFailure. On success the answers go to the list and setTopView fills a header that has a
 * month-day date, a view count, an optional text body and a three-column photo grid. The header
 * also has tabs whose clicks go to their own listeners.
 */
package com.lornevel.hs.activity.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.ItemClickListener;
import com.lornevel.hs.adapter3.SmallPhotoAdapter;
import com.lornevel.hs.adapter3.SplitMsgAdapter;
import com.lornevel.hs.activity.base.ListViewActivityNew;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.request.FriendCircleRequest;
import com.lornevel.hs.util.TimeUtils;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.NoScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MsgActivityNew extends ListViewActivityNew<MsgBean, SplitMsgAdapter>
 		implements ItemClickListener, GetListener, PostListener {
	protected static final int BOARD_KIND = 1;
	protected static final int WXT_KIND = 2;
	
	protected int kind;

	protected FriendCircleRequest msgBl;
	
	protected IndexValue indexPath;
	protected String mid;
	protected String uid;
	protected MsgBean msgBean;
	protected boolean mine;
	
	
	protected TextView tvHeadTitle;
	
	protected TextView tvName;
	protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvContent;
    protected SmallPhotoAdapter photoAdapter;

    protected NoScrollGridView  nGridView;
    protected LinearLayout llSep;
	protected LinearLayout llStar;
    protected TextView tvStar;
    protected LinearLayout llUp;
    protected TextView tvUp;
    protected TextView tvUpCount;
    protected LinearLayout llComment;
    protected TextView tvCommentCount;

	/**
	 * Header tab views and labels; getHeaderView looks them up and attaches the tab click
	 * listeners.
	 */
	protected RelativeLayout pinglunRl;
	protected RelativeLayout zanRl;
	protected ImageButton pinglunIb;
	protected ImageButton zanIb;
	protected TextView pinglun;
	protected TextView pinglunCountTv;
	protected CircleImageView civLogo;//头像
	protected TextView pinglunTv;
	protected TextView zanTv;
	protected TextView zanCountTv;
	protected TextView liulanTv;
	/**
	 * Holds the photo grid; its top margin is reset when the message has no text.
	 */
	protected RelativeLayout photoRv;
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

		msgBl = new FriendCircleRequest(context);
		msgBl.setPostCallback(this);
		msgBl.setDataCallback(this);
	}

	@Override
	protected void loadData() {
		// Passes the session uid along with the message id; the result arrives in blGetSuccess or
		// blGetFailure.
		msgBl.fetchCircleInfo(mid, manager.getSession().getUid());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// As in MsgActivity: the owner gets the delete menu, everyone else the empty one.
		if (mine || manager.getSession().getUid().equals(uid)) {
			getMenuInflater().inflate(R.menu.msg, menu);
		} else {
			getMenuInflater().inflate(R.menu.none, menu);
		}
		
		return true;
	}
	
	@Override
	public void onItemClick(View view, int position) {
		// The cast is needed to read the mode field of SplitMsgAdapter.
		SplitMsgAdapter smAdapter = ((SplitMsgAdapter)adapter);
		// mode 1 is the header; only answers can be deleted
		if (smAdapter.mode != 1) {
			final MsgBean bean = data.get(position);
			if (manager.getSession().getUid().equals(bean.getUid())) {
				ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
				dialog.setInfo(getString(R.string.label_del_msg));
				// The listener keeps the bean and its position, so a confirmed delete removes that
				// row.
				dialog.setConfirmListener(new MsgNewDeleteAtPositionListener(this, bean, position));
				dialog.show();
			}
		}
	}
	
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		int id = item.getItemId();
		if (id == R.id.action_delete) {
			ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
			dialog.setInfo(getString(R.string.label_sure_del));
			// Confirming deletes the whole message, not a single answer.
			dialog.setConfirmListener(new MsgNewDeleteConfirmListener(this));
			dialog.show();	
		} else {
			result = super.onOptionsItemSelected(item);
		}
		
		return result;
	}

	@Override
	protected View getHeaderView() {
		// The views are kept in fields so that setTopView can fill them after the fetch.
		View view = inflater.inflate(R.layout.cell_msg_new, null);
		tvName = (TextView) view.findViewById(R.id.tvName);
		tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		tvTime = (TextView) view.findViewById(R.id.tvTime);
		tvContent = (TextView) view.findViewById(R.id.tvContent);
		//紫色的bar
		pinglunRl = (RelativeLayout) view.findViewById(R.id.pinglun_rl);
		pinglunIb = (ImageButton) view.findViewById(R.id.pinglun_ib);
		pinglunTv = (TextView) view.findViewById(R.id.pinglun_tv);
		pinglunCountTv = (TextView) view.findViewById(R.id.pinglun_tv_num);
		zanRl = (RelativeLayout) view.findViewById(R.id.zan_rl);
		zanIb = (ImageButton) view.findViewById(R.id.zan_ib);
		zanTv = (TextView) view.findViewById(R.id.zan_tv);
		zanCountTv = (TextView) view.findViewById(R.id.zan_tv_count);
		liulanTv = (TextView) view.findViewById(R.id.xx_liulan_tv_num_tv);
		photoRv = (RelativeLayout) view.findViewById(R.id.photo_rv);//九宫格
		//点击事件
		pinglunRl.setOnClickListener(new MsgCommentTabClickListener(this));
		zanRl.setOnClickListener(new MsgZanTabClickListener(this));
		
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
	protected SplitMsgAdapter getAdapter() {
		SplitMsgAdapter adapter = new SplitMsgAdapter(context, 1);
		adapter.setItemClickListener(this);
		return adapter;
	}
	
	protected void setTopView(String bb) {
		// Unlike MsgActivity, this header shows a month-day date and does not set the name or
		// title.
		tvTime.setText(TimeUtils.formatMonthDay(msgBean.getTime(), this));

		//如果文字为空
		if(TextUtils.isEmpty(msgBean.getText())){
			// With no text, the photo block gets wrap-content params and a 15dp top margin, and
			// the text view is removed from the layout.
			LinearLayout.LayoutParams pictureLinearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			pictureLinearParams.setMargins(0, dip2px(context, 15f), 0, 0);
			photoRv.setLayoutParams(pictureLinearParams);
			tvContent.setVisibility(View.GONE);
		}else{
			tvContent.setText(msgBean.getText());
		}
		// String.valueOf turns the count into text; a raw int given to setText would be read as a
		// resource id.
		liulanTv.setText(String.valueOf(msgBean.getLiulanNum()));

		tvContent.setTextIsSelectable(true);
		// A new adapter is built on every call, so a reload replaces the previous photos.
		photoAdapter = new SmallPhotoAdapter(context, 1);
		photoAdapter.setItemClickListener(new MsgNewPhotoClickListener(this));
		nGridView.setNumColumns(3);//设置几列显示
		photoAdapter.setItems(msgBean.getPhotos());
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
		// The list is filled before the header, and msgBean is already set when setTopView reads
		// it.
		onLoadDataSuccess(msgBean.getAnswers(), true);
		setTopView(null);
	}
	
	@Override
	public void blGetFailure(String error, String tag) {
		showToast(error);
		onLoadDataFailure(error);
	}
	private static int dip2px(Context context, float dpValue) {
		// Rounds to the nearest pixel: 15dp at density 1.5 gives 22.5 + 0.5 = 23.0, which is cast
		// to 23.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
