/*
 * Lets the user check people in one organization. onCreate reads type, orgid, position and the
 * already-checked users from the intent. It gives the checked list to a UserSelectAdapter, which
 * reports checkbox taps back through onCheckBoxClick, and then requests the members with loadData.
 * onCheckBoxClick keeps mUserChecked in step with each checkbox, matching users by uid. The
 * confirm menu item returns the list, a summary line and orgid with result code 141.
 */
package com.lornevel.hs.activity.wxt;

import android.app.ActionBar;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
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
import com.lornevel.hs.adapter3.CheckBoxClickListener;
import com.lornevel.hs.adapter3.UserSelectAdapter;
import com.lornevel.hs.request.BaseApi;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.bean.UserWrapBean;
import com.lornevel.hs.net.RequestManager;
import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.net.UrlBuilder;
import com.lornevel.hs.imaging.GsonRequest;
import com.lornevel.hs.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WxtUserSelectActivity extends Activity implements CheckBoxClickListener {
	protected ActionBar actionBar;
	UserSelectAdapter adapter;

	protected com.lornevel.hs.net.RequestManager reqQueue;
	protected com.lornevel.hs.net.UrlBuilder server;
	protected com.lornevel.hs.net.SessionManager manager;
	protected LayoutInflater inflater;
	protected com.lornevel.hs.view.LoadingDialog loadView;
	protected MenuItem allItem;
	private TextView tvBarTitle;
	/**
	 * From the "position" extra, -1 when absent.
	 */
	int position;
	String orgid;
	/**
	 * From the "type" extra, 1 when absent; sent as the request's type parameter.
	 */
	int type;
	/**
	 * Summary text built when the selection is confirmed.
	 */
	String info;
	/**
	 * Users checked so far, matched by uid. onCreate replaces this list with the "list" extra and
	 * hands it to the adapter.
	 */
	List<UserBean> mUserChecked = new ArrayList<UserBean>();
	private List<UserBean> thisUserChecked = new ArrayList<UserBean>();
	/**
	 * Draws the back label in white, centered in a 48dp square bitmap. The baseline is the top,
	 * plus half the height left over after the font box, minus the font top.
	 */
	private Drawable getBackDrawable() {
		int width = com.lornevel.hs.util.DisplayUtil.dpToPx(getBaseContext(),48.0F);// 此处已dp为单位指定按钮宽度，建议在外设定好传入
		int height = com.lornevel.hs.util.DisplayUtil.dpToPx(getBaseContext(),48.0F);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		
		RectF rect = new RectF(0, 0, width, height);

		paint.setTextSize(com.lornevel.hs.util.DisplayUtil.spToPx(getBaseContext(),25.0F)); // 此处已sp为单位指定按钮文字大小，建议在外设定好传入
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		float baseline = rect.top
				+ (rect.bottom - rect.top - fontMetrics.bottom + fontMetrics.top)
				/ 2 - fontMetrics.top;
		paint.setTextAlign(Paint.Align.CENTER); // 居中绘制
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE); // 颜色
		// 在中间位置开始绘制标题
		canvas.drawText(getString(R.string.label_back), rect.centerX(), baseline, paint);
		return new BitmapDrawable(getResources(), bitmap);
	}



	public void hideLoading() {
		if (loadView != null && loadView.isShowing()) {
			loadView.dismiss();
		}
	}

	/**
	 * Sets the custom bar view once to obtain its layout params, swaps the horizontal gravity for
	 * centered, detaches the view and sets it again with those params. Here the title gets no
	 * click listener.
	 */
	protected void initActionBar() {
		if(actionBar != null){
			actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM| ActionBar.DISPLAY_SHOW_HOME);
			actionBar.setIcon(R.color.c_trans);
			View customeActionbar = inflater.inflate(R.layout.view_backbar, null);
			tvBarTitle = (TextView) customeActionbar.findViewById(R.id.tvTitle);
			tvBarTitle.setText(this.getTitle());

				actionBar.setCustomView(customeActionbar, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));
        
				ActionBar.LayoutParams params = (ActionBar.LayoutParams) customeActionbar.getLayoutParams();

				params.gravity &=  ~Gravity.HORIZONTAL_GRAVITY_MASK;

				params.gravity |= Gravity.CENTER_HORIZONTAL;

				actionBar.setCustomView(null);

				actionBar.setCustomView(customeActionbar, params);

		}
	}

	/**
	 * Requests the members of orgid with the session sid and the type. The reply is parsed into
	 * UserWrapBean and passed to the listeners built on this activity.
	 */
	public void loadData() {
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		params.put("sid", manager.getSession().getSid());
		params.put("orgid", orgid);
		params.put("type", type+"");

		String requestUrl = server.buildUrl("wxtuserlist", params);
		GsonRequest<UserWrapBean> jsonObjRequest = new GsonRequest<UserWrapBean>(
				requestUrl, UserWrapBean.class, new UserSelectResponseListener(
				WxtUserSelectActivity.this), new UserSelectErrorListener(
				WxtUserSelectActivity.this));
		reqQueue.addToRequestQueue(jsonObjRequest);
	}

	/**
	 * Reads the user at position in data and the checkbox state inside v. Checking adds the user
	 * only if no entry has the same uid; unchecking removes the first entry with that uid.
	 * Example: checking uid 7 twice leaves one entry, and unchecking it then leaves none. data
	 * must hold the rows in the adapter's order.
	 */
	@Override
	public void onCheckBoxClick(View v, int position) {
		boolean isAlreadyHave = false;
		boolean isSelect = true;
		UserBean thisUser = (UserBean) data.get(position);
		String uid = thisUser.getUid();
		CheckBox cb = (CheckBox) v.findViewById(R.id.cbUserId);
		isSelect = cb.isChecked();
		if (isSelect) {
			// Compares by uid, so a different UserBean object with the same uid still counts as
			// present.
			for (int i = 0; i < mUserChecked.size(); ++i) {
				if (uid.equals(mUserChecked.get(i).getUid())) {
					isAlreadyHave = true;
					break;
				}
			}
			if (!isAlreadyHave) {
				mUserChecked.add(thisUser);
			}
		} else {
			if (mUserChecked != null && mUserChecked.size()>0) {
				for (int i = 0; i <mUserChecked.size() ; i++) {
					if (uid.equals(mUserChecked.get(i).getUid())) {
						// The loop stops right after removing, so the shifted indices are never
						// read.
						mUserChecked.remove(mUserChecked.get(i));
						break;
					}
				}
			}

		}
	}

	protected void toggleSelectAll() {


	}

	/**
	 * The action bar is built before the extras are read, and the checked list goes to the adapter
	 * before loadData queues the request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wxt_list);


		manager = SessionManager.getInstance();
		reqQueue = RequestManager.getInstance(this);
		server = UrlBuilder.getInstance();
		inflater = LayoutInflater.from(this);
		actionBar = getActionBar();
		initActionBar();

		Intent intent = getIntent();
		type = intent.getIntExtra("type",1);
		orgid = intent.getStringExtra("orgid");
		position = intent.getIntExtra("position",-1);
		mUserChecked = (List<UserBean>)intent.getSerializableExtra("list");

		listView = (ListView) findViewById(R.id.listView);


		adapter = new UserSelectAdapter(this);

		adapter.setCheckedUsers(mUserChecked);
		adapter.setLoadListener(this);
		listView.setAdapter(adapter);

		loadData();
	}

	private ListView listView;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.wxt_select, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		hideLoading();
		super.onDestroy();
	}

	/**
	 * Home finishes the screen and, since it is not action_confirm, also passes to super.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		int id = item.getItemId();

		if (id == android.R.id.home) {
			finish();
		}

		if (id == R.id.action_confirm) {
			Intent getData = new Intent();
			getData.putExtra("list",(Serializable)mUserChecked);
			// The summary says none were chosen, or gives the chosen label, the count and the
			// people label; three users give the chosen label, "3", then the people label.
			if(mUserChecked==null||mUserChecked.size()==0){
				info = getString(R.string.label_choose_no);
			}else {
				info = getString(R.string.label_choose)+mUserChecked.size() + getString(R.string.label_people);
			}
			getData.putExtra("info",info);
			getData.putExtra("orgid",orgid);
			// The caller receives result code 141 with "list", "info" and "orgid".
			setResult(141, getData);
			finish();
		} else  {
			result = super.onOptionsItemSelected(item);
		}
		return result;

	}


	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Maps a Volley error to a message. NoConnectionError subclasses NetworkError, so it is tested
	 * first. The fallback uses the error's own message, or a generic text when that is null.
	 */
	protected String parseError(VolleyError error) {
		LogUtils.warnFor(BaseApi.class, error.getMessage());
		return error instanceof NoConnectionError ? getString(R.string.label_break_inter) :
				error instanceof NetworkError ? getString(R.string.bad_network) :
						error instanceof ServerError ? getString(R.string.label_error_server) :
								error instanceof AuthFailureError ? getString(R.string.label_fail_give) :
										error instanceof ParseError ? getString(R.string.label_fail_analysis) :
												error instanceof TimeoutError ? getString(R.string.label_request_timeout) :
														error.getMessage()==null ? getString(R.string.label_no_request) : error.getMessage();
	}

	/**
	 * Rows whose positions onCheckBoxClick uses to find the tapped user.
	 */
	protected List<UserBean> data;

	public void showLoading() {
		showLoading(R.string.loading);
	}

	public void showLoading(int resId) {
		showLoading(getString(resId));
	}

	/**
	 * The dialog is created once and reused; the message updates even while the dialog is showing.
	 */
	public void showLoading(String message) {
		if (loadView == null) {
			loadView = new com.lornevel.hs.view.LoadingDialog(this, R.style.DialogStyle);
		}
		loadView.setMessage(message);
		if (!loadView.isShowing()) {
			loadView.show();
		}
	}

	/**
	 * Shows the message as a toast and sets the cancel listener on the existing dialog, which an
	 * earlier showLoading must have created.
	 */
	public void showLoading(String message,
							DialogInterface.OnCancelListener onCancelLoadingListener) {
		Toast.makeText(this, message,Toast.LENGTH_SHORT).show();
		loadView.setOnCancelListener(onCancelLoadingListener);
	}

}
