/*
 * Lets the user choose message recipients and returns the choice to the calling screen. The
 * launching intent may carry user and org lists, and the user ids are built into a groups string
 * of the form TYPE_USER:id,id. The two selection text views and the select-all radio button each
 * get a listener object that is given this activity. A returning result with request code 135 and
 * result code 139 replaces the lists, info, type and groups. Confirming from the menu adds any
 * quick-select constants to groups, builds the summary text and returns everything with result
 * code 140.
 */
package com.lornevel.hs.activity.wxt;

import android.app.ActionBar;
import android.app.ActionBar.LayoutParams;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lornevel.hs.R;
import com.lornevel.hs.bean.OgrBeen;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.net.RequestManager;
import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.net.UrlBuilder;
import com.lornevel.hs.request.BaseApi;
import com.lornevel.hs.util.DisplayUtil;
import com.lornevel.hs.util.LogUtils;
import com.lornevel.hs.view.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//通过这个activity获得两个List分别是用户和组织。
public class WxtOrgAndUserSelectActivity extends Activity {
	//session
	protected SessionManager manager;
	//访问服务器创建对象
	protected RequestManager reqQueue;
	//封装网址
	protected UrlBuilder server;
	//界面创建对像
	protected LayoutInflater inflater;
	//ActionBar
	protected ActionBar actionBar;
	//actionbar中标题
	private TextView tvBarTitle;
	/**
	 * Created by showLoading(String) on its first call and reused for every later call; null until
	 * then.
	 */
	protected LoadingDialog loadView;
	//快速选择部分
	private TextView tvStudentSelect;
	private TextView tvTeacherSelect;
	/**
	 * Holds the quick-select radio buttons; onCreate makes it visible only when the session kind
	 * is 5.
	 */
	private LinearLayout llQuickSelect;
	private RadioButton rbAllTeacher;
	private RadioButton rbAllStudent;
	private RadioButton rbAll;
	//选择好以后显示的结果
	String info;
	//要发送的数据
	private String groups;
	/**
	 * Read from a returning result, and set to -1 when that extra is missing.
	 */
	private int type;
	//需要的User和Org
	List<UserBean> mUserChecked = new ArrayList<UserBean>();
	/**
	 * The launching intent and returning results replace both lists as a whole, so either may
	 * become null when its extra is absent.
	 */
	List<OgrBeen> mOrgChecked = new ArrayList<OgrBeen>();
	
	@Override
	@SuppressWarnings("unchecked")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the pair of request code 135 and result code 139 is handled; any other result
		// leaves the lists, info and groups as they were.
		if(resultCode == 139 && requestCode == 135) {
			mUserChecked = (List<UserBean>)data.getSerializableExtra("userlist");
			mOrgChecked = (List<OgrBeen>)data.getSerializableExtra("orglist");
			info = data.getStringExtra("info");
			type = data.getIntExtra("type", -1);
			//返回收数据拼接groups
			if(mUserChecked != null && mUserChecked.size() > 0) {
				// groups is rebuilt from scratch here, so ids from an earlier selection do not
				// carry over.
				groups = "TYPE_USER:";
				int u;
				for(u = 0; u < mUserChecked.size(); u++) {
					groups += (mUserChecked.get(u).getUid() + ",");
				}
				// Drops the trailing comma, which always exists because the list is non-empty
				// here; uids 12 and 40 give TYPE_USER:12,40.
				groups = groups.substring(0, groups.length() - 1);
			} else //接收数据如果为空这里赋值为空
				groups = "";
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wxt_select);
		manager = SessionManager.getInstance();
		reqQueue = RequestManager.getInstance(this);
		server = UrlBuilder.getInstance();
		inflater = LayoutInflater.from(this);
		actionBar = getActionBar();
		initActionBar();
		
		//拿到传过来的数据
		Intent intentThis = getIntent();
		// If the caller passed no lists, these become null and groups stays null, which the
		// confirm handler treats as an empty prefix.
		mUserChecked = (List<UserBean>)intentThis.getSerializableExtra("userlist");
		mOrgChecked = (List<OgrBeen>)intentThis.getSerializableExtra("orglist");
		if(mUserChecked != null && mUserChecked.size() > 0) {
			groups = "TYPE_USER:";
			for(UserBean ub : mUserChecked) {
				groups += (ub.getUid() + ",");
			}
			groups = groups.substring(0, groups.length() - 1);
		}
		//全选按钮事件监听
		rbAll = (RadioButton)findViewById(R.id.rbAll);
		rbAll.setOnCheckedChangeListener(new WxtOrgAndUserSelectAllListener(this));
		//获得全选 老师 学生的radiobutton
		rbAllTeacher = (RadioButton)findViewById(R.id.rbAllTeacher);
		rbAllStudent = (RadioButton)findViewById(R.id.rbAllStudent);
		
		tvStudentSelect = (TextView)findViewById(R.id.tvStudentSelect);
		tvTeacherSelect = (TextView)findViewById(R.id.tvTeacherSelect);
		tvStudentSelect.setOnClickListener(new WxtOrgAndUserSelectLevel1Listener(this));
		tvTeacherSelect.setOnClickListener(new WxtOrgAndUserSelectLevel2Listener(this));
		llQuickSelect = (LinearLayout)findViewById(R.id.llQuickSelect);
		// The quick-select row is shown only for session kind 5; for other kinds its visibility
		// comes from the layout, yet the confirm handler still reads the radio buttons' checked
		// state.
		if(manager.getSession().getKind() == 5) {
			llQuickSelect.setVisibility(View.VISIBLE);
		}		
		
	}
	
	/**
	 * Draws the back label as white, anti-aliased 25sp text centred in a 48dp square bitmap and
	 * wraps the bitmap as a drawable.
	 */
	private Drawable getBackDrawable() {
		int width = DisplayUtil.dpToPx(this.getBaseContext(), 48);
		int height = DisplayUtil.dpToPx(this.getBaseContext(), 48);
		Bitmap txtBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas mCanvas = new Canvas(txtBitmap);
		Paint mPaint = new Paint();
		RectF mRectF = new RectF(0, 0, width, height);
		//制定字体大小
		mPaint.setTextSize(DisplayUtil.spToPx(this.getBaseContext(), 25));
		FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
		// Centres the text box vertically as (height - (bottom - top)) / 2 - top; with height 96,
		// top -30 and bottom 8 the baseline is 29 + 30 = 59, so the text spans 29 to 67.
		float baseline = mRectF.top + (mRectF.bottom - mRectF.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
		mPaint.setTextAlign(Paint.Align.CENTER);
		//抗锯齿
		mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		//属性赋值  颜色
		mPaint.setColor(Color.WHITE);
		mCanvas.drawText(getString(R.string.label_back), mRectF.centerX(), baseline, mPaint);
		return new BitmapDrawable(getResources(), txtBitmap);
	}

	/**
	 * Shows a custom title bar holding the activity title, with the home button acting as up.
	 */
	protected void initActionBar() {
		if(actionBar == null) return;
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setIcon(R.color.c_trans);
		View actionbar = inflater.inflate(R.layout.view_backbar, null);
		tvBarTitle = (TextView)actionbar.findViewById(R.id.tvTitle);
		tvBarTitle.setText(getTitle());
		actionBar.setCustomView(actionbar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		LayoutParams params = (LayoutParams)actionbar.getLayoutParams();
		// Keeps the vertical gravity bits and replaces only the horizontal ones with centre.
		params.gravity = (params.gravity & ~Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.CENTER_HORIZONTAL;
		// Removing the view and setting it again applies the edited params to it.
		actionBar.setCustomView(null);
		actionBar.setCustomView(actionbar, params);
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.wxt_select, menu);
		return true;
	}
	
	/**
	 * Home only finishes the activity and still returns the superclass result; confirm builds the
	 * result and reports the item as handled.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isSelected = false;
		int id = item.getItemId();
		if(id == android.R.id.home) {
			finish();
		}
		if(id == R.id.action_confirm) {
			Intent toMsg = new Intent();
			toMsg.putExtra("userlist", (Serializable)mUserChecked);
			toMsg.putExtra("orglist", (Serializable)mOrgChecked);
			//快速选择
			if(rbAllTeacher.isChecked()) {
				// A null groups becomes empty, so checking only all teachers yields
				// |TYPE_CONST:ALL_TEA; with user 12 and both options checked, the result is
				// TYPE_USER:12|TYPE_CONST:ALL_TEA|TYPE_CONST:ALL_STU.
				groups = (groups == null ? "" : groups) + "|TYPE_CONST:ALL_TEA";
			}
			if(rbAllStudent.isChecked()) {
				groups = (groups == null ? "" : groups) + "|TYPE_CONST:ALL_STU";
			}
			toMsg.putExtra("groups", groups);
			// The summary counts only users: with 3 users it reads the choose label, 3 and the
			// people label, and with none it uses the hint string even if orgs or quick-select
			// options were chosen.
			if(mUserChecked == null || mUserChecked.size() == 0) {
				info = getString(R.string.hit_etGroups);
			} else {
				info = getString(R.string.label_choose) + mUserChecked.size() + getString(R.string.label_people);
			}
			toMsg.putExtra("info", info);
			// Result code 140 carries userlist, orglist, groups and info back to the caller.
			setResult(140, toMsg);
			finish();
			isSelected = true;
		}
		return isSelected ? isSelected : super.onOptionsItemSelected(item);
	}
	
	protected void onResume() {
		super.onResume();
	}
	
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	public void showLoading() {
		showLoading(R.string.loading);
	}
	
	public void showLoading(int resource) {
		showLoading(getString(resource));
	}
	
	/**
	 * Creates the dialog on first use, always updates its message, and calls show only when it is
	 * not already showing, so repeated calls just change the text.
	 */
	public void showLoading(String msg) {
		if(loadView == null)
			loadView = new LoadingDialog(this, R.style.DialogStyle);
		loadView.setMessage(msg);
		if(!loadView.isShowing())
			loadView.show();
	}
	
	/**
	 * Shows msg as a short toast and attaches the cancel listener to the existing dialog; it
	 * neither creates nor shows the dialog.
	 */
	public void showLoading(String msg, DialogInterface.OnCancelListener cancellistener) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		loadView.setOnCancelListener(cancellistener);
	}
	
	/**
	 * Does nothing when the dialog was never created or is already hidden.
	 */
	public void hideLoading() {
		if(loadView !=null && loadView.isShowing()) {
			loadView.dismiss();
		}
	}
	
	/**
	 * Logs the raw message under the BaseApi class, then maps the Volley error type to a localized
	 * message.
	 */
	protected String parseError(VolleyError err) {
		LogUtils.warnFor(BaseApi.class, err.getMessage());
		String emsg;
		// In Volley, NoConnectionError is a subclass of NetworkError, so it must be tested first
		// or it would get the generic network message.
		if(err instanceof NoConnectionError) {
			emsg = getString(R.string.label_break_inter);
		}else if(err instanceof NetworkError) {
			emsg = getString(R.string.bad_network);
		}else if(err instanceof ServerError) {
			emsg = getString(R.string.label_error_server);
		}else if(err instanceof AuthFailureError) {
			emsg = getString(R.string.label_fail_give);
		}else if(err instanceof ParseError) {
			emsg = getString(R.string.label_fail_analysis);
		}else if(err instanceof TimeoutError) {
			emsg = getString(R.string.label_request_timeout);
		}else {
			// Other error types use their own message, or a fallback string when that message is
			// null.
			emsg = err.getMessage()==null? getString(R.string.label_no_request):err.getMessage();
		}
		return emsg;
	}
}
