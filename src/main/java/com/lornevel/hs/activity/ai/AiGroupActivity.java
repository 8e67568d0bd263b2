/*
 * Shows a paged feed of posts under a header with a cover, a logo and a sign line. loadData asks
 * FriendCircleRequest for the current page. blGetSuccess applies the cover on page 1 and hands the
 * rows to the base list, and onResume restarts at page 1. FeedAdapter sends row taps, likes,
 * stars, replies and long presses back here; likes and stars change the row and its button at
 * once, then send the request. Picked photos come back through onActivityResult and are uploaded
 * by FilePresenter, and blUploadSuccess saves the uri as logo or cover according to the request
 * code.
 */
package com.lornevel.hs.activity.ai;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.AiListViewActivity;
import com.lornevel.hs.activity.home.UserHomeActivity;
import com.lornevel.hs.activity.msg.BoardMsgActivityNew;
import com.lornevel.hs.adapter3.FeedActionListener;
import com.lornevel.hs.adapter3.FeedAdapter;
import com.lornevel.hs.adapter3.ItemClickListener;
import com.lornevel.hs.adapter3.ItemLongClickListener;
import com.lornevel.hs.bean.BoardBean;
import com.lornevel.hs.bean.CoverBean;
import com.lornevel.hs.bean.HomeBean;
import com.lornevel.hs.bean.InfoBean;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.bean.PhotoBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.greendao.GuestFocus;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.listener.SchoolListener;
import com.lornevel.hs.listener.UploadListener;
import com.lornevel.hs.request.FilePresenter;
import com.lornevel.hs.request.FriendApi;
import com.lornevel.hs.request.FriendCircleRequest;
import com.lornevel.hs.request.HomeApi;
import com.lornevel.hs.request.SchoolRequester;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.view.ButtonView;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.StrokeTextView;

import java.util.List;

public class AiGroupActivity extends AiListViewActivity<MsgBean, FeedAdapter>
		implements ItemClickListener, ItemLongClickListener,
		FeedActionListener, GetListener, SchoolListener, PostListener, UploadListener {

	/*
	 * 变量声明
	 */
	protected String sids = "";
	/**
	 * Sent as the kind argument of every feed request made in loadData.
	 */
	protected int dataKind = 1000;
	protected RelativeLayout headRl, numRl;
	protected ImageView ivCover, ivLogo;
	protected StrokeTextView stvName;
	protected Button newMessageBt;
	protected FriendCircleRequest msgBl;
	protected CoverBean coverBean;
	protected PopupWindow pop;
	protected RelativeLayout aiRl, xiaoyouRl,
			haoyouRl, dongtaiRl;
	protected int kind;
	protected HomeApi generalBl;
	protected HomeBean homeBean;
	protected TextView tvSign;
	/**
	 * Whether the screen shows the item as focused; focusButtonOnClick flips it after sending its
	 * request, without waiting for the reply.
	 */
	protected boolean isFocus;
	/**
	 * Sent as the sid in focus requests, and stored as the sid of guest focus records.
	 */
	protected String id;
	protected Button bFocus;
	protected int linkXmlResId;
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
	 */
	protected GroupMessageReceiver msgReceiver;
	protected FilePresenter httpBl;
	protected SchoolRequester schoolBl;
	protected FriendApi userBl;

	/*
	 * 静态方法
	 */
	static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/*
	 * 私有方法
	 */
	private void initPopWindow() {
		View popwindowlayout = LayoutInflater.from(this).inflate(
				R.layout.aiquan_popwindow, null);
		pop = new PopupWindow(popwindowlayout, dip2px(this, 150),
				dip2px(this, 220), false);
		// A non-null background lets an outside-touchable PopupWindow close on outside taps on
		// older Android versions, and focusable lets the popup take key presses such as back.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		aiRl = (RelativeLayout) popwindowlayout.findViewById(R.id.ai_rl);
		xiaoyouRl = (RelativeLayout) popwindowlayout
				.findViewById(R.id.xiaoyou_rl);
		haoyouRl = (RelativeLayout) popwindowlayout.findViewById(R.id.haoyou_rl);
		dongtaiRl = (RelativeLayout) popwindowlayout
				.findViewById(R.id.dongtai_rl);

		aiRl.setOnClickListener(new BoardTabClickListener(this));

		xiaoyouRl.setOnClickListener(new SchoolMateTabClickListener(this));

		haoyouRl.setOnClickListener(new FriendTabClickListener(this));

		dongtaiRl.setOnClickListener(new DynamicTabClickListener(this));
	}

	/**
	 * Inverse of dip2px with the same half-up rounding: 300 px at density 2.0 gives 150 + 0.5,
	 * cast to 150.
	 */
	private static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	private void title() {
		titleLl.setOnClickListener(new TitleClickListener(this));
	}

	/*
	 * 回调方法
	 */
	@Override
	public void blGetFailure(String message, String tag) {
		// Shows the error, then reports the same message to the base list as a failed load.
		showToast(message);
		onLoadDataFailure(message);
	}

	@Override
	public void blGetFailure4School(String message, String tag) {
		Log.i("mark", ".......");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void blGetSuccess(Object value, String tag) {
		BoardBean bean = (BoardBean) value;

		// The cover is applied only on page 1, so loading later pages never resets the header; a
		// page-1 reply without a cover keeps the previous one.
		if (page == 1 && bean.getCover() != null) {
			coverBean = bean.getCover();
			setTopView();
		}
		onLoadDataSuccess(bean.getList(), true);

	}

	@Override
	public void blGetSuccess4School(Object value, String tag) {
		Log.i("mark", ".......");
		// focusButtonOnClick reads the logo and name from this bean, so it relies on this callback
		// having run first.
		homeBean = (HomeBean) value;
		
	}

	@Override
	public void blPostFailure(String message, String tag) {
		showToast(message);
	}

	@Override
	public void blPostSuccess(Object value, String tag, IndexValue indexPath) {
		// Only focus changes report result 133 to the caller. A deleted post (value is its mid)
		// leaves every list through the deleted broadcast. Likes, stars and profile updates end
		// here silently.
		if ("addfocusschool".equals(tag) || "cancelfocusschool".equals(tag))
			setResult(133);
		if ("infodelete".equals(tag)) {
			hideLoading();
			sendBroadcast(new Intent("com.lornevel.hs.msg.deleted").putExtra("mid", (String) value));
		}
	}

	@Override
	public void blUploadFailure(String message) {
		showToast(message);
	}

	@Override
	public void blUploadLoading(long current, long total, boolean onStart) {
	}

	@Override
	public void blUploadNothing(int requestCode) {
		showToast(getString(R.string.label_no_image));
	}

	@Override
	public void blUploadStart() {
	}

	@Override
	public void blUploadSuccess(List<PhotoBean> photos, int requestCode) {
		// Only the first uploaded photo is used, so the list must hold at least one.
		PhotoBean photo = photos.get(0);
		InfoBean bean = new InfoBean();
		bean.setValue(photo.getUri());

		// The request code is the one onActivityResult passed to uploadPhoto: 119 saves the uri as
		// the logo, 109 as the cover, and any other code saves nothing.
		if (requestCode == 119) {
			bean.setTag("logo");
			userBl.updateUserHome(manager.getSession().getUid(), bean, null);
		}

		if (requestCode == 109) {
			bean.setTag("cover");
			userBl.updateUserHome(manager.getSession().getUid(), bean, null);
		}
	}

	/*
	 * 共有方法
	 */
	/**
	 * 加关注、取消关注
	 */
	protected void focusButtonOnClick() {
		// Builds the record kept for guests, whose focus list is stored locally instead of on the
		// server.
		GuestFocus bean = new GuestFocus();
		bean.setSid(id);
		bean.setLogo(homeBean.getLogo());
		bean.setSname(homeBean.getName());
		// The button shows the new state at once. Guests change the local list and get result 133
		// straight away, since the blPostSuccess call with an empty tag matches no branch.
		// Signed-in users get 133 from blPostSuccess when the server answers with a focus tag.
		if (isFocus) {
			bFocus.setText(R.string.action_add_focus);

			if (manager.isGuest()) {
				manager.removeGuestFocus(bean);
				blPostSuccess(null, "", null);
				setResult(133);
			} else
				schoolBl.cancelFocusSchool(manager.getSession().getUid(), id, null);
		} else {
			bFocus.setText(R.string.action_cancel_focus);

			if (manager.isGuest()) {
				manager.addGuestFocus(bean);
				blPostSuccess(null, "", null);
				setResult(133);
			} else
				schoolBl.addFocusSchool(manager.getSession().getUid(), id, null);
		}

		// Flipped after either branch, before any server reply arrives.
		isFocus = !isFocus;
	}

	@Override
	protected FeedAdapter getAdapter() {
		// The adapter sends action, click and long-click events back to this activity, which uses
		// the given position as an index into data.
		FeedAdapter adapter = new FeedAdapter(context);
		adapter.setActionListener(this);
		adapter.setItemClickListener(this);
		adapter.setItemLongClickListener(this);

		return adapter;
	}

	@Override
	protected View getHeaderView() {
		View headView = inflater.inflate(R.layout.header_ai, null);
		headRl = (RelativeLayout) headView.findViewById(R.id.ai_head_rl);

		ivCover = (ImageView) headView.findViewById(R.id.ivCover);
		ivLogo = (ImageView) headView.findViewById(R.id.ivLogo);
		stvName = (StrokeTextView) headView.findViewById(R.id.stvName);
		newMessageBt = (Button) headView.findViewById(R.id.num_bt);
		numRl = (RelativeLayout) headView.findViewById(R.id.num_rl);

		newMessageBt.setOnClickListener(new ReplyEntryClickListener(this));

		headView.setOnClickListener(null);
		return headView;
	}
	
	@Override
	protected void initVar() {
		// The post screen starts with the kind this feed was opened with.
		kind = getIntent().getIntExtra("kind", 1);
	}

	@Override
	protected void loadData() {
		// Requests the page held in page; onResume sets it to 1 before calling this.
		msgBl.fetchCircleList(manager.getSession().getUid(), dataKind, "", page);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result 110 from the picker carries the chosen file in "path". The header shows the local
		// image at once, and the same request code goes to uploadPhoto so blUploadSuccess knows
		// which field to save.
		if (requestCode == 119
				&& resultCode == 110) {
			String imagePath = data.getStringExtra("path");
			PhotoLoader.displayMaleAvatar(imagePath, ivLogo);
			httpBl.uploadPhoto(imagePath, requestCode);
		}

		if (requestCode == 109
				&& resultCode == 110) {
			String imagePath = data.getStringExtra("path");
			PhotoLoader.displayCover(imagePath, ivCover);
			httpBl.uploadPhoto(imagePath, requestCode);
		}

		// Result 118 for code 125 returns the edited nickname as an InfoBean; it is written to the
		// session and persisted, then broadcast so other screens refresh.
		if (requestCode == 125
				&& resultCode == 118) {
			InfoBean bean = (InfoBean) data.getSerializableExtra("info");
			manager.getSession().setNickname(bean.getValue());
			manager.persistSession();

			sendSessionUpdated();
		}
	}

	@Override
	public void onCommentAction(View view, int index) {
		Log.i("mark", "回复按钮");
		// Guests only see a notice; signed-in users open the reply screen with the row index, the
		// post mid and the author uid.
		if (manager.isGuest()) {
			showToast(getResources().getString(R.string.label_visit_notify));
		} else {
			MsgBean bean = data.get(index);

			Intent intent = new Intent(context, BoardMsgActivityNew.class);
			intent.putExtra("index", new IndexValue(index));
			intent.putExtra("id", bean.getMid());
			intent.putExtra("uid", bean.getUid());
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		listView.setDivider(null);

		// Each requester reports back to this activity, and the casts pick which callback
		// interface each setter receives. msgBl serves both the feed and the row actions.
		msgBl = new FriendCircleRequest(context);
		msgBl.setDataCallback((GetListener) this);
		msgBl.setPostCallback((PostListener) this);

		generalBl = new HomeApi(context);
		generalBl.setErrorCallback((SchoolListener) this);

		schoolBl = new SchoolRequester(context);
		schoolBl.setPostCallback((PostListener) this);
		
		httpBl = new FilePresenter(context);
		httpBl.setCallback(this);
		
		userBl = new FriendApi(context);
		userBl.setPostCallback((PostListener) this);
		
		// Load-more is switched on before the first request is sent.
		enableLoadMore();
		loadData();

		// Listens for created posts, deleted posts and new-message notices; after a delete,
		// blPostSuccess sends the deleted action itself.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lornevel.hs.msg.created");
		filter.addAction("com.lornevel.hs.msg.deleted");
		filter.addAction("com.lornevel.hs.ai.grout.new_message");
		msgReceiver = new GroupMessageReceiver(this);
		registerReceiver(msgReceiver, filter);
		
		title();
		initPopWindow();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ai_group, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(msgReceiver);
	}

	public void onHeadClickAction(View view, int index) {

		MsgBean bean = data.get(index);
		String uid = bean.getUid();
		// Rows without an author uid open nothing.
		if (!TextUtils.isEmpty(uid)) {
			Intent intent = new Intent(context, UserHomeActivity.class);
			intent.putExtra("id", uid);
			startActivity(intent);
		}
	}

	@Override
	public void onItemClick(View view, int index) {
		MsgBean bean = data.get(index);

		Intent intent = new Intent(context, AiGroupDetailActivity.class);
		intent.putExtra("index", new IndexValue(index));
		intent.putExtra("id", bean.getMid());
		// The author's uid: the detail screen offers deletion when it is the current user's.
		intent.putExtra("uid", bean.getUid());
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(View view, int index) {
		// Returns true even without permission, so the long press is always consumed. Only the
		// row's author may delete it.
		if (manager.canManage(data.get(index).getUid())) {
			MsgBean bean = data.get(index);
			ConfirmDialog dialog = new ConfirmDialog(context,
					R.style.DialogStyle);
			dialog.setInfo(getResources().getString(R.string.label_sure_del));
			dialog.setConfirmButton(
					getResources().getString(R.string.label_del),
					new DeleteMsgConfirmListener(this, bean, index));
			dialog.show();
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;

		// The camera item opens the post screen with the kind read in initVar.
		if (item.getItemId() == R.id.action_camera) {
			Intent intent = new Intent(context, AiPostActivity.class);
			intent.putExtra("kind", kind);
			startActivity(intent);
			handled = true;
		} else
			handled = super.onOptionsItemSelected(item);

		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from the first page whenever the screen comes back, as a pull does; reloading a
		// later page would add its rows twice. On first launch this follows the request already
		// made in onCreate.
		page = 1;
		loadData();
	}

	@Override
	public void onStarAction(View view, int index) {
		Log.i("mark", "收藏按钮");
		// Guests only get a notice. For others the flag toggles between 0 and 1 and the icon
		// changes at once, then collect or cancelCollect is sent with the row index.
		if (manager.isGuest()) {
			showToast(getResources().getString(R.string.label_visit_notify));
		} else {
			ButtonView star = (ButtonView) view;
			Log.i("mark", "收藏按钮");
			MsgBean msg = data.get(index);

			if (msg.getCollectionflag() == 0) {
				Log.i("mark", "未收藏");
				msg.setCollectionflag(1);
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.star_press);
				// A compound drawable needs bounds before it is drawn; this uses the drawable's
				// own minimum size.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				star.setCompoundDrawables(drawable, null, null, null);
				msgBl.collect(manager.getSession().getUid(), msg.getMid(),
						new IndexValue(index));

			} else {
				Log.i("mark", "收藏了");
				msg.setCollectionflag(0);
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.star);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				star.setCompoundDrawables(drawable, null, null, null);
				msgBl.cancelCollect(manager.getSession().getUid(), msg.getMid(),
						new IndexValue(index));
			}
			data.set(index, msg);
		}

	}

	@Override
	public void onUpAction(View view, int index) {
		Log.i("mark", "赞按钮");
		if (manager.isGuest()) {
			showToast(getResources().getString(R.string.label_visit_notify));
		} else {
			MsgBean msg = data.get(index);
			Drawable drawable;
			int isZan = msg.getZanflag();
			int zanCount = msg.getZanNumber();
			ButtonView up = (ButtonView) view;
			// The shown count is parsed from the button text, so the text must be a plain integer,
			// and it is tracked apart from zanNumber. For example, text "4" with zanNumber 4
			// becomes "5" and 5 on a first like, then "4" and 4 on the next tap.
			int zan = Integer.parseInt(String.valueOf(up.getText()));

			if (isZan == 0) {

				drawable = context.getResources().getDrawable(
						R.drawable.zan_right_space_press);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				up.setCompoundDrawables(drawable, null, null, null);
				up.setTextColor(context.getResources().getColor(R.color.ff3a3a));
				up.setText(String.valueOf(zan + 1));
				Log.i("mark", "未点赞");
				msg.setZanflag(1);
				msg.setZanNumber(zanCount + 1);
				msgBl.praise(manager.getSession().getUid(), msg.getMid(), new IndexValue(
						index));

			} else {
				Log.i("mark", "点赞了");

				drawable = context.getResources().getDrawable(
						R.drawable.zan_right_space);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				up.setCompoundDrawables(drawable, null, null, null);
				up.setTextColor(context.getResources().getColor(R.color.c787878));
				msg.setZanflag(0);
				msg.setZanNumber(zanCount - 1);
				up.setText(String.valueOf(zan - 1));
				msgBl.unpraise(manager.getSession().getUid(), msg.getMid(),
						new IndexValue(index));
			}
			data.set(index, msg);
		}
	}

	/**
	 * Broadcasts that the session changed, so that receivers registered for this action can reload
	 * it.
	 */
	protected void sendSessionUpdated() {
		Intent intent = new Intent();
		intent.setAction("com.lornevel.hs.session.need.update");
		sendBroadcast(intent);
	}

	/**
	 * Fills the header from coverBean, so coverBean must be set first; blGetSuccess calls this
	 * only after setting it. The cover, the name and the logo accept taps only from this point.
	 */
	protected void setTopView() {
		stvName.setText(coverBean.getSign());
		PhotoLoader.displayMaleAvatar(coverBean.getLogo(), ivLogo);
		PhotoLoader.displayCover(coverBean.getCover(), ivCover);

		ivCover.setOnClickListener(new CoverChangeClickListener(this));

		stvName.setOnClickListener(new NicknameEditClickListener(this));

		ivLogo.setOnClickListener(new LogoChangeClickListener(this));
	}
}
