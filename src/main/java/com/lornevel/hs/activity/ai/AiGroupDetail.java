/*
 * Base for the detail screen of one post, listing its replies under a header. initVar reads the
 * row index, post mid and author uid from the intent. blGetSuccess stores the returned MsgBean,
 * hands its answers to the list and fills the header through setTopView. Subclasses decide what
 * happens after a post request succeeds. The post author, or a caller passing "mine", gets the
 * owner menu, and users can delete their own replies through a confirm dialog while the list is
 * not in like mode.
 */
package com.lornevel.hs.activity.ai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.ListViewActivityNew;
import com.lornevel.hs.adapter3.ItemClickListener;
import com.lornevel.hs.adapter3.SmallPhotoAdapter;
import com.lornevel.hs.adapter3.SplitMsgAdapter;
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

public abstract class AiGroupDetail extends ListViewActivityNew<MsgBean, SplitMsgAdapter>
		implements ItemClickListener, GetListener, PostListener {
	
	protected final static int BOARD_KIND = 1;
	protected final static int WXT_KIND = 2;
	/*
	 * 变量声明
	 */
	protected boolean mine;
	/**
	 * Row position in the feed that opened this screen, taken from the "index" extra.
	 */
	protected IndexValue indexPath;
	/**
	 * Post mid and author uid, from the "id" and "uid" extras that the feed's onItemClick writes.
	 */
	protected String mid, uid;
	protected ImageView headIv;
	protected TextView tvTitle, tvContent, nameTv, timeTv, liulanTv,
			pinglun, tvName, tvHeadTitle, pinglunTv,tvStar,tvUp,
			tvTime, zanTv,tvUpCount;
	protected CircleImageView civLogo;
	protected NoScrollGridView nGridView;
	protected RelativeLayout photoRv,pinglunRl,zanRl;
	protected ImageButton pinglunIb,zanIb;
	protected SmallPhotoAdapter photoAdapter;
	protected FriendCircleRequest msgBl;
	protected MsgBean msgBean;
	protected int kind;
	protected TextView pinglunCountTv;
	protected TextView zanCountTv;
	protected LinearLayout llSep,llStar,llUp,llComment;
	protected TextView tvCommentCount;

	
	/*
	 * 回调方法
	 */
	@Override
	public void blGetFailure(String message, String tag) {
		showToast(message);
		onLoadDataFailure(message);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void blGetSuccess(Object value, String tag) {	
		// The bean must be stored before setTopView runs, because setTopView reads every header
		// field from it.
		msgBean = (MsgBean) value;
		onLoadDataSuccess(msgBean.getAnswers(), true);
		setTopView(null);
		
	}

	
	@Override
	public void blPostFailure(String message, String tag) {
		showToast(message);
	}

	/**
	 * Left to each subclass, which decides how a successful post request changes this screen.
	 */
	@Override
	public abstract void blPostSuccess(Object value, String tag, IndexValue indexPath);

	/*
	 * 共有方法
	 */
	
	@Override
	protected SplitMsgAdapter getAdapter() {
		// Type 1 lays out reply rows. mode starts at 0, and onItemClick offers deletion until the
		// like tab sets it to 1.
		SplitMsgAdapter adapter = new SplitMsgAdapter(context, 1);
		adapter.setItemClickListener(this);
		return adapter;
	}

	@Override
	protected View getHeaderView() {
		View headerView = inflater.inflate(R.layout.cell_aiquan_detail, null);
		tvName = (TextView) headerView.findViewById(R.id.tvName);
		tvContent = (TextView) headerView.findViewById(R.id.tvContent);
		photoRv = (RelativeLayout) headerView.findViewById(R.id.photo_rv);
		pinglunRl= (RelativeLayout) headerView.findViewById(R.id.pinglun_rl);
		pinglunIb = (ImageButton) headerView.findViewById(R.id.pinglun_ib);
		pinglunTv= (TextView) headerView.findViewById(R.id.pinglun_tv);
		pinglunCountTv=(TextView) headerView.findViewById(R.id.pinglun_tv_num);
		zanRl= (RelativeLayout) headerView.findViewById(R.id.zan_rl);
		zanIb = (ImageButton) headerView.findViewById(R.id.zan_ib);
		zanTv= (TextView) headerView.findViewById(R.id.zan_tv);
		zanCountTv= (TextView) headerView.findViewById(R.id.zan_tv_count);
		headIv = (ImageView) headerView.findViewById(R.id.cell_head);
		nameTv = (TextView) headerView.findViewById(R.id.name_tv);
		timeTv = (TextView) headerView.findViewById(R.id.time_tv);
		liulanTv = (TextView) headerView.findViewById(R.id.liulan_tv);
		
		pinglunRl.setOnClickListener(new CommentTabClickListener(this));
		zanRl.setOnClickListener(new LikeTabClickListener(this));
		nGridView = (NoScrollGridView) headerView.findViewById(R.id.nGridView);

		llStar = (LinearLayout) headerView.findViewById(R.id.llStar);
		tvStar = (TextView) headerView.findViewById(R.id.tvStar);
		
		llUp = (LinearLayout) headerView.findViewById(R.id.llUp);
		tvUp = (TextView) headerView.findViewById(R.id.tvUp);
		tvUpCount = (TextView) headerView.findViewById(R.id.tvUpCount);
		llComment = (LinearLayout) headerView.findViewById(R.id.llComment);
		tvCommentCount = (TextView) headerView.findViewById(R.id.tvCommentCount);
		
		return headerView;
	}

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

		// Read after super.onCreate; onCreateOptionsMenu depends on it.
		mine = getIntent().getBooleanExtra("mine", false);
		// msgBl reports both fetched data and post results back to this activity.
		msgBl = new FriendCircleRequest(context);
		msgBl.setPostCallback((PostListener) this);
		msgBl.setDataCallback((GetListener) this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		if (mine || manager.getSession().getUid().equals(uid)) {
			// Owners get R.menu.msg and everyone else gets R.menu.none; ownership means the "mine"
			// extra was set or the session uid equals the author uid.
			getMenuInflater().inflate(R.menu.msg, menu);
		} else {
			getMenuInflater().inflate(R.menu.none, menu);
		}
		return true;
	}

	@Override
	public void onItemClick(View view, int index) {
		// In mode 1 the list shows likes, so its rows cannot be deleted. In other modes, only a
		// reply whose uid matches the session uid opens the confirm dialog, and taps on other rows
		// do nothing.
		if (((SplitMsgAdapter) adapter).mode != 1) {
			MsgBean comment = adapter.getItem(index);

			if (manager.getSession().getUid().equals(comment.getUid())) {
				ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
				dialog.setInfo(getString(R.string.label_del_msg));
				dialog.setConfirmListener(new DeleteConfirmListener(this,comment,index));
				dialog.show();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;

		// Deleting the whole post goes through a confirm dialog whose listener holds this
		// activity.
		if (item.getItemId() == R.id.action_delete) {
			ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
			dialog.setInfo(getString(R.string.label_sure_del));
			dialog.setConfirmListener(new DeleteDetailConfirmListener(this));
			dialog.show();
			handled = true;
		} else
			handled = super.onOptionsItemSelected(item);

		return handled;
	}

	protected void setTopView(String tag) {
		// With no text, the content view is hidden and the photo block gets new LinearLayout
		// parameters with a 20 px top margin, given in raw pixels, not dp.
		if (TextUtils.isEmpty(msgBean.getText())) {
			tvContent.setVisibility(View.GONE);
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp2.setMargins(0, 20, 0, 0);
			photoRv.setLayoutParams(lp2);

		} else {
			tvContent.setVisibility(View.VISIBLE);
			tvContent.setText(msgBean.getText());
			tvContent.setTextIsSelectable(true);
		}
		
		// A new photo adapter is built on each call and shows the post's photos in three columns;
		// taps go to DetailPhotoItemClickListener.
		photoAdapter = new SmallPhotoAdapter(context, 1);
		photoAdapter.setItemClickListener(new DetailPhotoItemClickListener(this));
		nGridView.setNumColumns(3);
		photoAdapter.setItems(msgBean.getPhotos());
		nGridView.setAdapter(photoAdapter);

		PhotoLoader.displayMaleAvatar(msgBean.getLogo(),headIv);	
		nameTv.setText(msgBean.getNickname());
		// The post time is shown as month and day through TimeUtils.
		timeTv.setText(TimeUtils.formatMonthDay(msgBean.getTime(),
				context));
		liulanTv.setText(String.valueOf(msgBean.getLiulanNum()));
		
		
		// Tapping the author's avatar goes to UserHeadClickListener, which holds this activity.
		headIv.setOnClickListener(new UserHeadClickListener(this));
	}
}
