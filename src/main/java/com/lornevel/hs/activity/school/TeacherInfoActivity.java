/*
 * Shows one teacher's profile and lets the session user add or remove that teacher as a friend.
 * onCreate reads the teacher id, makes this activity both callbacks of a SchoolRequester and
 * starts loading. The load reply either shows a no-data hint or builds the views through setView.
 * Every add-friend click ends in addToFriend, and the post replies come back to blPostSuccess or
 * blPostFailure, which share friendIcon to undo a removal.
 */
package com.lornevel.hs.activity.school;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PushedActivity;
import com.lornevel.hs.bean.CampusBean;
import com.lornevel.hs.bean.TeacherDesc;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.request.FriendApi;
import com.lornevel.hs.request.SchoolRequester;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.view.InputDialog;

import java.util.List;

public class TeacherInfoActivity extends PushedActivity implements GetListener,PostListener{
	
	protected SchoolRequester schoolBl;
	protected CampusBean campusBean;
	
	protected TextView tvTitle;
	protected TextView tvSource;
	protected TextView tvTime;
	protected ImageView ivLogo;
	protected TextView tvContent;
	protected LinearLayout llTg;
	protected ImageView ivTgLogo;
	protected TextView tvTgTitle;
	protected ScrollView scrollView;
	protected View vSep;
	
	/**
	 * Teacher id from the launching intent's "tid" extra; it is used for the profile load, both
	 * friend requests and the home page the go-page listeners open.
	 */
	protected String tid;
	protected TextView contentTv;
	protected LinearLayout eathRl;
	protected RelativeLayout goPageRl;
	protected ImageView goPageIv;
	protected TextView goPageTv;
	protected TextView teacherNameTv;
	protected ImageView addFriendIv;
	protected RelativeLayout addFriendRl;
	protected TextView addFriendTv;
	protected LinearLayout addFriendLl;
	protected LinearLayout goPageLl;
	protected FriendApi userBl;
	/**
	 * Label/value pairs from the profile; setView turns each one into an inflated row.
	 */
	protected List<TeacherDesc> descList;
	// Icon shown before a pending removal, kept so a failed removal can put it back.
	private Drawable friendIcon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tid = getIntent().getStringExtra("tid");
		schoolBl = new SchoolRequester(context);
		schoolBl.setDataCallback((GetListener) this);
		schoolBl.setPostCallback((PostListener) this);
		loadData();
	}

	/**
	 * Inflates the teacher layout and looks up the views. setView calls it only when scrollView is
	 * still null, so the views exist only after a load that returned a title.
	 */
	protected void initView() {
		setContentView(R.layout.activity_teacher_new);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvSource = (TextView) findViewById(R.id.tvSource);
		tvTime = (TextView) findViewById(R.id.tvTime);
		ivLogo = (ImageView) findViewById(R.id.ivLogo);
		tvContent = (TextView) findViewById(R.id.tvContent);
		llTg = (LinearLayout) findViewById(R.id.llTg);
		ivTgLogo = (ImageView) findViewById(R.id.ivTgLogo);
		tvTgTitle = (TextView) findViewById(R.id.tvTgTitle);
		vSep = findViewById(R.id.vSep);
		contentTv=(TextView) findViewById(R.id.content_tv);
		eathRl=(LinearLayout) findViewById(R.id.each_rl);
		goPageRl=(RelativeLayout) findViewById(R.id.go_page_rl);
		goPageIv=(ImageView) findViewById(R.id.go_page_iv);
		goPageTv=(TextView) findViewById(R.id.go_page_tv);
		teacherNameTv = (TextView) findViewById(R.id.teacher_name_tv);
		addFriendIv = (ImageView) findViewById(R.id.add_friend_iv);
		addFriendRl=(RelativeLayout) findViewById(R.id.add_friend_rl);
		addFriendTv=(TextView) findViewById(R.id.add_friend_tv);
		addFriendLl = (LinearLayout) findViewById(R.id.add_friend_ll);
		goPageLl = (LinearLayout) findViewById(R.id.go_page_ll);
	}

	/**
	 * Sends the teacher id together with the session uid; blGetSuccess hides the loading indicator
	 * again.
	 */
	protected void loadData() {
		showLoading();
		schoolBl.loadTeacherInfo(tid, manager.getSession().getUid());
	}

	@Override
	public void blGetSuccess(Object resultObj, String tag) {
		campusBean = (CampusBean) resultObj;
		// A null or empty title counts as no data, and the default hint view replaces the content
		// instead of the profile.
		if (campusBean.getTitle() == null || "".equals(campusBean.getTitle())) {
			defView.showHint(getString(R.string.hint_no_data), null);
			setContentView(defView.getRootView());
		} else {
			setView();
		}
		hideLoading();
	}
	
	@Override
	public void blPostSuccess(Object result, String tag, IndexValue indexValue) {
		// Clearing friendIcon marks a pending removal as settled, so no later failure restores the
		// old icon. Tag "frienddel" shows the delete message; any other tag shows the request-sent
		// message.
		friendIcon = null;
		showToast(getString("frienddel".equals(tag) ? R.string.label_del_success : R.string.action_friend_add_send));
	}
	
	@Override
	public void blPostFailure(String errMsg, String tag) {
		// friendIcon is set only by a removal in addToFriend and is cleared on any reply, so only
		// a failed removal rolls the icon, the label and isFriends "1" back; other failures just
		// show the message.
		if (friendIcon != null) {
			addFriendIv.setImageDrawable(friendIcon);
			addFriendTv.setText(getResources().getString(R.string.action_cancel_friend));
			campusBean.setIsFriends("1");
			friendIcon = null;
		}
		showToast(errMsg);
	}

	@Override
	public void blGetFailure(String errMsg, String tag) {
		showToast(errMsg);
		defView.showHint(errMsg, null);
		setContentView(defView.getRootView());
	}
	
	/**
	 * Fills the views from campusBean, and on the first call runs initView before that.
	 */
	protected void setView(){
		if (scrollView == null) {
			initView();
		}
		tvTitle.setText(getResources().getString(R.string.campus_teacher));
		// isFriends "1" means already friends, so the label offers cancelling; any other value
		// offers adding.
		if ("1".equals(campusBean.getIsFriends())) {
			addFriendTv.setText(getResources().getString(R.string.action_cancel_friend));
		} else {
			addFriendTv.setText(getResources().getString(R.string.label_add_friend));
		}
		descList = campusBean.getBqList();
		// With a null or empty list no row is added. Otherwise each TeacherDesc becomes one row,
		// name on the left and value on the right, appended to eathRl without removing earlier
		// rows.
		if (descList ==null || descList.size()<=0) {
			Log.i("mark", "没值");
		} else {
			Log.i("mark", "有值，大小--->"+descList.size());
			for (TeacherDesc teacherDesc : descList) {
				View eachView = inflater.inflate(R.layout.school_teacher_each, null);
				TextView leftTv = (TextView) eachView.findViewById(R.id.left_tv);
				TextView rightTv = (TextView) eachView.findViewById(R.id.right_tv);
				leftTv.setText(teacherDesc.getName());
				rightTv.setText(teacherDesc.getValue());
				eathRl.addView(eachView); 
			}
		}
		
		// Null or empty content leaves contentTv as the layout set it.
		if (!TextUtils.isEmpty(campusBean.getContent())) {
			contentTv.setText(Html.fromHtml(campusBean.getContent()));//支持html标签，如<br/>
		}
		
		teacherNameTv.setText(campusBean.getName());
		//添加的我的好友里的点击事件，好友 or 陌生人 进入他们的主页面
		goPageRl.setOnClickListener(new TeacherInfoGoPageRlClickListener(this));
		goPageIv.setOnClickListener(new TeacherInfoGoPageIvClickListener(this));
		goPageTv.setOnClickListener(new TeacherInfoGoPageTvClickListener(this));
		goPageLl.setOnClickListener(new TeacherInfoGoPageLlClickListener(this));
		// All four add-friend views lead to addToFriend, so tapping the icon, the label or either
		// container does the same thing.
		addFriendRl.setOnClickListener(new TeacherInfoAddFriendRlClickListener(this));;
		

		addFriendIv.setOnClickListener(new TeacherInfoAddFriendIvClickListener(this));
		addFriendTv.setOnClickListener(new TeacherInfoAddFriendTvClickListener(this));
		addFriendLl.setOnClickListener(new TeacherInfoAddFriendLlClickListener(this));
		PhotoLoader.displayUri(campusBean.getPic(), ivLogo);
	}
	
	// Not a friend yet: ask for a message and send a request; otherwise remove the friend.
	final void addToFriend() {
		// Only "1" takes the removal branch, the same test setView uses for the label; any other
		// value opens the request dialog. On removal the icon, label and isFriends change at once,
		// without waiting for the server reply, and are put back if the request fails.
		if (!"1".equals(campusBean.getIsFriends())) {
			// Nothing changes here for an add; the dialog's confirm listener updates the icon and
			// sends the request.
			InputDialog dialog = new InputDialog(context, R.style.DialogStyle);
			dialog.setTitleText(getString(R.string.label_msgs));
			dialog.setConfirmListener(new AddFriendDialogListener(this));
			dialog.show();
		} else {
			// The drawable must be captured before setImageResource below replaces it.
			friendIcon = addFriendIv.getDrawable();
			schoolBl.deleteFriend(manager.getSession().getUid(), tid, null);
			addFriendIv.setImageResource(R.drawable.add_friend);
			addFriendTv.setText(getResources().getString(R.string.label_add_friend));
			campusBean.setIsFriends("0");
		}
	}

}
