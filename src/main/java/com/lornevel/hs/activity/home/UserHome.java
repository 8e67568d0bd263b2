/*
 * Base screen for a personal home page: a header with cover, avatar, name, school and a friend
 * button, above a feed of MsgBean posts, with bottom shortcuts for starred items, followed schools
 * and friends. loadData sends two independent requests: the header goes through HomeApi into
 * blGetHomeSuccess, and the current feed page goes through FriendCircleRequest into blGetSuccess.
 * Star and like taps change the row and its button at once and then send the matching request with
 * the row position. Actions for the owner only, deleting posts by long press and editing cover,
 * name and avatar, are gated on manager.isCurrentUser(id).
 */
package com.lornevel.hs.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PListViewUserHomeActivity;
import com.lornevel.hs.activity.msg.BoardMsgActivityNew;
import com.lornevel.hs.activity.msg.UserHomeMsgActivity;
import com.lornevel.hs.adapter3.FeedListActionListener;
import com.lornevel.hs.adapter3.FeedListAdapter;
import com.lornevel.hs.adapter3.ItemClickListener;
import com.lornevel.hs.adapter3.ItemLongClickListener;
import com.lornevel.hs.bean.AlbumBean;
import com.lornevel.hs.bean.CoverBean;
import com.lornevel.hs.bean.HomeBeanHead;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.listener.HomeListener;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.request.FriendCircleRequest;
import com.lornevel.hs.request.HomeApi;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.view.ButtonView;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.StrokeTextView;

public abstract class UserHome extends PListViewUserHomeActivity<MsgBean, FeedListAdapter> implements ItemClickListener,
		ItemLongClickListener, FeedListActionListener, GetListener, HomeListener, PostListener {

	protected HomeApi generalBl;
	/**
	 * Header data from the last successful loadHomeHead reply; setHeadView reads it.
	 */
	protected HomeBeanHead homeBeanHead;
	/**
	 * Serves both the feed page fetch and the collect, praise and delete posts, with this activity
	 * as both callbacks.
	 */
	protected FriendCircleRequest msgBl;
	protected MsgBroadcastReceiver msgReceiver;

	protected CoverBean coverBean;
	protected TextView tvSign;

	protected ImageView ivCover;
	protected ImageView ivLogo;
	protected Button bFocus;
	protected StrokeTextView stvName;// 学生姓名
	protected StrokeTextView schoolName; // 学校名称

	protected int linkXmlResId;
	protected String id;
	protected int kind; // 模块号

	protected PostListener editDelegate;

	/**
	 * Read by setHeadView: true hides the friend button and moves the name down 25dp.
	 */
	protected boolean self;

	protected boolean isFocus;

	private LinearLayout shoucangLl, guanzhuLl, haoyouLl;

	protected abstract void focusButtonOnClick();

	/**
	 * Looks views up in the activity layout, not in the list header, so it can only run after
	 * super.onCreate has set the content view.
	 */
	private void bottomButton() {
		shoucangLl = (LinearLayout) findViewById(R.id.home_shoucang_ll);
		shoucangLl.setOnClickListener(new StarClickListener(this));

		guanzhuLl = (LinearLayout) findViewById(R.id.home_guanzhu_ll);
		guanzhuLl.setOnClickListener(new FocusSchoolClickListener(this));

		haoyouLl = (LinearLayout) findViewById(R.id.home_haoyou_ll);
		haoyouLl.setOnClickListener(new FriendClickListener(this));

		bFocus = (Button) findViewById(R.id.bFocus);
		bFocus.setOnClickListener(new UserHomeFocusClickListener(this));
	}

	/**
	 * Converts dp to pixels and rounds half up; for example, 25dp at density 2.0 gives 50.5, which
	 * becomes 50.
	 */
	private static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public void blGetFailure(String msg, String tag) {

		showToast(msg);
		onLoadDataFailure(msg);
	}

	@Override
	public void blGetHomeFailure(String msg, String tag) {
		Log.i("mark", ".......");
		showToast(msg);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void blGetHomeSuccess(Object json, String tag) {
		Log.i("mark", ".......");
		homeBeanHead = (HomeBeanHead) json;
		setHeadView();
	}

	@Override
	public void blGetSuccess(Object json, String tag) {
		// The reply for one feed page; onLoadDataSuccess receives the list together with the
		// current page from the base class.
		AlbumBean albumBean = (AlbumBean) json;
		if (page == 1) {
			if (albumBean.getCover() != null) {
			}
		}
		onLoadDataSuccess(albumBean.getList(), true);
	}

	@Override
	protected FeedListAdapter getAdapter() {
		FeedListAdapter result = new FeedListAdapter(context, listView);
		result.setActionListener(this);
		result.setItemClickListener(this);
		result.setItemLongClickListener(this);
		return result;
	}

	@Override
	protected View getHeaderView() {
		View view = inflater.inflate(R.layout.header_home_page, null);
		ivCover = (ImageView) view.findViewById(R.id.ivCover);
		ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
		schoolName = (StrokeTextView) view.findViewById(R.id.stvSchool);
		stvName = (StrokeTextView) view.findViewById(R.id.stvName);
		// Marks the header as clickable with no action, so a tap on it is handled by the header
		// itself.
		view.setOnClickListener(null);
		return view;

	}

	/**
	 * Subclasses must set id and kind here, since loadData sends both with every request.
	 */
	@Override
	protected abstract void initVar();

	@Override
	protected void loadData() {
		// The header and feed requests run in parallel and their replies can arrive in either
		// order.
		generalBl.loadHomeHead(id, manager.getSession().getUid());
		// page comes from the paging base class, so a later page uses the same id and kind.
		msgBl.fetchAlbum(id, manager.getSession().getUid(), kind, page);
	}

	@Override
	public void onCommentAction(View view, int position) {
		Log.i("mark", "回复按钮");
		// Guests can view posts but cannot reply, star or like; each of these actions shows the
		// same notice instead.
		if (manager.isGuest()) {
			showToast(getResources().getString(R.string.label_visit_notify));
		} else {
			MsgBean msgBean = data.get(position);
			Intent intent = new Intent(context, BoardMsgActivityNew.class);
			intent.putExtra("index", new IndexValue(position));
			intent.putExtra("id", msgBean.getMid());
			intent.putExtra("uid", msgBean.getUid());
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Removes row dividers before any data arrives.
		listView.setDivider(null);

		msgBl = new FriendCircleRequest(context);
		msgBl.setDataCallback(this);
		msgBl.setPostCallback(this);

		generalBl = new HomeApi(context);
		generalBl.setHomeCallback(this);
		// Both request clients must be created and given their callbacks before this call, or the
		// replies would have nowhere to go.
		loadData();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lornevel.hs.school.dongtai.list.refresh");
		filter.addAction("com.lornevel.hs.msg.created");
		msgReceiver = new MsgBroadcastReceiver(this);
		// Listens for the feed refresh and message created broadcasts; onDestroy unregisters the
		// same receiver.
		registerReceiver(msgReceiver, filter);

		bottomButton();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.campus, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(msgReceiver);
	}

	@Override
	public void onItemClick(View view, int position) {
		MsgBean msgBean = data.get(position);
		Intent intent = new Intent(context, UserHomeMsgActivity.class);
		intent.putExtra("index", new IndexValue(position));
		intent.putExtra("id", msgBean.getMid());
		intent.putExtra("uid", msgBean.getUid());
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(View view, int position) {
		// Only the owner of the page gets the delete dialog; MsgDeleteConfirmListener receives the
		// post and its position.
		if (manager.isCurrentUser(id)) {
			MsgBean msgBean = data.get(position);
			ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
			dialog.setInfo(getResources().getString(R.string.label_sure_del));
			dialog.setConfirmButton(getResources().getString(R.string.label_del), new MsgDeleteConfirmListener(this,
					msgBean, position));
			dialog.show();
		}
		// Always returns true, so the long press counts as handled even when no dialog is shown.
		return true;
	}

	@Override
	public void onStarAction(View view, int position) {
		Log.i("mark", "收藏按钮");
		if (manager.isGuest()) {
			showToast(getResources().getString(R.string.label_visit_notify));
		} else {
			ButtonView button2 = (ButtonView) view;
			Log.i("mark", "收藏按钮");
			MsgBean msgBean = data.get(position);
			// A flag of 0 means not starred. The flag and icon are switched first, then collect or
			// cancelCollect is sent with the row index.
			if (msgBean.getCollectionflag() == 0) {
				Log.i("mark", "未收藏");
				msgBean.setCollectionflag(1);

				Drawable star = context.getResources().getDrawable(R.drawable.star_press);
				// setCompoundDrawables needs explicit bounds, so each drawable is sized to its
				// minimum width and height.
				star.setBounds(0, 0, star.getMinimumWidth(), star.getMinimumHeight());
				button2.setCompoundDrawables(star, null, null, null);
				msgBl.collect(manager.getSession().getUid(), msgBean.getMid(), new IndexValue(position));

			} else {
				Log.i("mark", "收藏了");
				msgBean.setCollectionflag(0);

				Drawable star = context.getResources().getDrawable(R.drawable.star);
				star.setBounds(0, 0, star.getMinimumWidth(), star.getMinimumHeight());
				button2.setCompoundDrawables(star, null, null, null);
				msgBl.cancelCollect(manager.getSession().getUid(), msgBean.getMid(), new IndexValue(position));
			}
			// Stores the changed bean back at the same position so the list keeps the new flag
			// when the row is redrawn.
			data.set(position, msgBean);
		}
	}

	@Override
	public void onUpAction(View view, int position) {
		Log.i("mark", "赞按钮");
		if (manager.isGuest()) {
			showToast(getResources().getString(R.string.label_visit_notify));
		} else {
			// 点赞
			MsgBean msgBean = data.get(position);
			int zanFlag = msgBean.getZanflag();
			int zanNumber = msgBean.getZanNumber();
			ButtonView button1 = (ButtonView) view;
			// The shown count is read from the button text, which must be a plain integer or
			// parseInt throws NumberFormatException.
			int z = Integer.parseInt(String.valueOf(button1.getText()));
			if (zanFlag == 0) {
				Drawable zan_press = context.getResources().getDrawable(R.drawable.zan_right_space_press);
				zan_press.setBounds(0, 0, zan_press.getMinimumWidth(), zan_press.getMinimumHeight());
				button1.setCompoundDrawables(zan_press, null, null, null);
				button1.setTextColor(context.getResources().getColor(R.color.ff3a3a));
				// The label changes from the parsed text, for example "7" becomes "8", while
				// zanNumber on the bean is updated separately from its own value.
				button1.setText(String.valueOf(z + 1));

				Log.i("mark", "未点赞");
				msgBean.setZanflag(1);
				zanNumber += 1;
				msgBean.setZanNumber(zanNumber);
				msgBl.praise(manager.getSession().getUid(), msgBean.getMid(), new IndexValue(position));

			} else {

				Log.i("mark", "点赞了");
				Drawable zan = context.getResources().getDrawable(R.drawable.zan_right_space);
				zan.setBounds(0, 0, zan.getMinimumWidth(), zan.getMinimumHeight());
				button1.setCompoundDrawables(zan, null, null, null);
				button1.setTextColor(context.getResources().getColor(R.color.c787878));
				msgBean.setZanflag(0);
				zanNumber -= 1;
				msgBean.setZanNumber(zanNumber);
				button1.setText(String.valueOf(z - 1));

				msgBl.unpraise(manager.getSession().getUid(), msgBean.getMid(), new IndexValue(position));
			}
			// The updated flag and count stay with the row, so a redraw shows the state the user
			// just set.
			data.set(position, msgBean);

		}
	}

	protected void setHeadView() {
		stvName.setText(homeBeanHead.getName());
		// Asks for the small variant of the logo: only the extension's dot gets the suffix, so
		// "img/v1.2/a.png" becomes "img/v1.2/a_small.png".
		PhotoLoader.displayMaleAvatar(homeBeanHead.getLogo().replaceFirst("\\.(?=[^./]*$)", "_small."), ivLogo);
		PhotoLoader.displayCover(homeBeanHead.getCover(), ivCover);
		// The server marks a friend with the string "1", and any other value shows the add-friend
		// label.
		if ("1".equals(homeBeanHead.getIsfriend())) {
			bFocus.setText(getResources().getString(R.string.action_cancel_friend));
		} else {
			bFocus.setText(getResources().getString(R.string.action_add_friend));
		}
		schoolName.setText(homeBeanHead.getShoolName());
		// Each call replaces stvName's layout params with new WRAP_CONTENT ones that carry only a
		// top margin: 25dp when the friend button is hidden, 0 otherwise.
		if (self) {
			bFocus.setVisibility(View.GONE);
			RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			llp.setMargins(0, dip2px(context, 25), 0, 0);
			stvName.setLayoutParams(llp);

		} else {
			bFocus.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			llp.setMargins(0, dip2px(context, 0), 0, 0);
			stvName.setLayoutParams(llp);
		}
		// The cover, name and avatar editors are attached only when the signed-in user owns this
		// page.
		if (manager.isCurrentUser(id)) {
			ivCover.setOnClickListener(new CoverCutClickListener(this));
			stvName.setOnClickListener(new NicknameEditClickListener(this));
			ivLogo.setOnClickListener(new LogoCutClickListener(this));
		}
	}
}
