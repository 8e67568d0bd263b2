/*
 * Shows the same selection layout and title bar as the user-and-org screen, but keeps no selection
 * state of its own. Each of its two selection text views gets a listener object that is given this
 * activity, and the quick-select row appears only for session kind 5. Confirming from the menu
 * returns result code 123 with an empty intent, and returned results go straight to the
 * superclass.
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
import com.lornevel.hs.net.RequestManager;
import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.net.UrlBuilder;
import com.lornevel.hs.request.BaseApi;
import com.lornevel.hs.util.DisplayUtil;
import com.lornevel.hs.util.LogUtils;
import com.lornevel.hs.view.LoadingDialog;

public class WxtOrgSelectActivity extends Activity {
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
	 * Created by showLoading(String) on its first call and reused afterwards; null until then.
	 */
	protected LoadingDialog loadView;
	/**
	 * Made visible in onCreate only for session kind 5; otherwise its visibility comes from the
	 * layout.
	 */
	private LinearLayout llQuickSelect;
	private TextView tvStudentSelect;
	private TextView tvTeacherSelect;
	
	/**
	 * No result from another screen is read here; every result is passed only to the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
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
		
		tvStudentSelect = (TextView)findViewById(R.id.tvStudentSelect);
		tvTeacherSelect = (TextView)findViewById(R.id.tvTeacherSelect);
		// Each listener is given this activity as its argument.
		tvStudentSelect.setOnClickListener(new WxtOrgSelectLevel1Listener(this));
		tvTeacherSelect.setOnClickListener(new WxtOrgSelectLevel2Listener(this));
		llQuickSelect = (LinearLayout)findViewById(R.id.llQuickSelect);
		if(manager.getSession().getKind() == 5) {
			llQuickSelect.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Renders the back label as white, anti-aliased 25sp text centred in a 48dp square bitmap.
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
		// Vertical centring as (height - (bottom - top)) / 2 - top; for height 96, top -30 and
		// bottom 8 this is 29 + 30 = 59, so the text spans 29 to 67 with equal space above and
		// below.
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
	 * Without an action bar the method returns before inflating anything, so tvBarTitle stays
	 * null.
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
		// Replaces only the horizontal gravity bits with centre, keeping any vertical gravity.
		params.gravity = (params.gravity & ~Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.CENTER_HORIZONTAL;
		// Clearing the custom view and setting it again applies the edited params.
		actionBar.setCustomView(null);
		actionBar.setCustomView(actionbar, params);
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.wxt_select, menu);
		return true;
	}
	
	/**
	 * Home finishes the activity and falls through to the superclass result; confirm returns
	 * result code 123 with no extras and reports the item as handled.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isSelected = false;
		int id = item.getItemId();
		if(id == android.R.id.home) {
			finish();
		}
		if(id == R.id.action_confirm) {
			setResult(123, new Intent());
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
	 * Creates the dialog once, always updates the message, and calls show only when the dialog is
	 * not already visible.
	 */
	public void showLoading(String msg) {
		if(loadView == null)
			loadView = new LoadingDialog(this, R.style.DialogStyle);
		loadView.setMessage(msg);
		if(!loadView.isShowing())
			loadView.show();
	}
	
	/**
	 * Only toasts the message and sets the cancel listener on the existing dialog; the dialog is
	 * neither created nor shown.
	 */
	public void showLoading(String msg, DialogInterface.OnCancelListener cancellistener) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		loadView.setOnCancelListener(cancellistener);
	}
	
	/**
	 * Does nothing when the dialog was never created or is already dismissed.
	 */
	public void hideLoading() {
		if(loadView !=null && loadView.isShowing()) {
			loadView.dismiss();
		}
	}
	
	/**
	 * Logs the raw message under the BaseApi class and maps the Volley error type to a localized
	 * string.
	 */
	protected String parseError(VolleyError err) {
		LogUtils.warnFor(BaseApi.class, err.getMessage());
		String emsg;
		// NoConnectionError extends NetworkError in Volley, so this test must come before the
		// NetworkError one.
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
			// Any other type falls back to its own message, or to a default string if that message
			// is null.
			emsg = err.getMessage()==null? getString(R.string.label_no_request):err.getMessage();
		}
		return emsg;
	}

	
}
