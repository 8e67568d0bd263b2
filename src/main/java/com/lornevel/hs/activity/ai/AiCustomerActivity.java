/*
 * Lets the user pick contacts from grouped friend lists and hands the picks back to the caller.
 * onCreate wires an expandable list adapter that calls back into this activity for header and row
 * taps, then loadData requests the friend list for the session uid. Both tap handlers change
 * select flags inside the shared data list, and each one that marks a group selected first clears
 * the flag on every other group. The confirm menu action trims data to the selected group and its
 * selected users and returns that with result code 145.
 */
package com.lornevel.hs.activity.ai;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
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
import com.lornevel.hs.adapter.CustomGroupsAdapter;
import com.lornevel.hs.adapter.OnGroupItemClickListener;
import com.lornevel.hs.adapter.OnGroupSelectListener;
import com.lornevel.hs.bean.CustomGroupsBean;
import com.lornevel.hs.bean.CustomGroupsUserBean;
import com.lornevel.hs.bean.UserWrapBean;
import com.lornevel.hs.holder.AvatarHolder;
import com.lornevel.hs.holder.SimpleTextHolder;
import com.lornevel.hs.imaging.GsonRequest;
import com.lornevel.hs.net.RequestManager;
import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.net.UrlBuilder;
import com.lornevel.hs.request.BaseApi;
import com.lornevel.hs.util.DisplayUtil;
import com.lornevel.hs.util.LogUtils;
import com.lornevel.hs.view.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiCustomerActivity extends Activity implements
		OnGroupItemClickListener, OnGroupSelectListener {

	protected SessionManager manager;
	protected RequestManager reqQueue;
	protected UrlBuilder server;
	protected LayoutInflater inflater;
	/**
	 * Created on the first showLoading call and reused afterwards; null until then.
	 */
	protected LoadingDialog loadView;
	protected InputMethodManager imm;

	protected ActionBar actionBar;
	private TextView tvBarTitle;

	private ExpandableListView listView;
	CustomGroupsAdapter adapter;
	/**
	 * Groups with their users and select flags; the tap handlers index into it with the adapter's
	 * positions, and confirm reads it to build the result.
	 */
	List<CustomGroupsBean> data;
	/**
	 * Groups the caller passed under the "backfilldata" extra; null when that extra is absent.
	 */
	List<CustomGroupsBean> backfilldata;
	
	/**
	 * Renders the back label as white anti-aliased 25 sp text centered in a 48 by 48 dp bitmap and
	 * wraps that as a drawable.
	 */
	private Drawable getBackDrawable() {
		int width = DisplayUtil.dpToPx(getBaseContext(), 48);
		int height = DisplayUtil.dpToPx(getBaseContext(), 48);
		Bitmap bitmap = Bitmap
				.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		Paint p = new Paint();
		RectF rect = new RectF(0, 0, width, height);

		p.setTextSize(DisplayUtil.spToPx(getBaseContext(),
				25));
		Paint.FontMetricsInt fm = p.getFontMetricsInt();
		// Vertical centering: fm.top is negative, so for a 144 px box with fm.top -60 and
		// fm.bottom 16, (144 - 16 - 60) / 2 = 34, and 34 + 60 gives baseline 94; the glyphs then
		// span 34 to 110, leaving 34 px above and below.
		float baseline = rect.top
				+ (rect.bottom - rect.top - fm.bottom + fm.top) / 2
				- fm.top;
		p.setTextAlign(Paint.Align.CENTER);
		p.setFlags(Paint.ANTI_ALIAS_FLAG);
		p.setColor(0xFFFFFFFF);
		// text is drawn centered on the rectangle
		canvas.drawText(getString(R.string.label_back),
				rect.centerX(), baseline, p);

		return new BitmapDrawable(getResources(), bitmap);

	}
	
	/**
	 * Hides the soft keyboard for the focused view's window; with no focused view or no window
	 * token it does nothing.
	 */
	protected void hideKeyboard() {
		if (getCurrentFocus() != null
				&& getCurrentFocus().getWindowToken() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					0);
		}
	}

	/**
	 * Acts only on ACTION_DOWN, so one touch gesture hides the keyboard once rather than on every
	 * move event.
	 */
	protected void hideKeyboard(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			hideKeyboard();
		}
	}

	/**
	 * Dismisses the loading dialog if it exists and is showing, so it can be called before
	 * showLoading ever ran.
	 */
	public void hideLoading() {
		if (loadView != null && loadView.isShowing()) {
			loadView.dismiss();
		}
	}

	/**
	 * Replaces the action bar's title area with the back-bar layout showing the activity title;
	 * does nothing when the activity has no action bar.
	 */
	protected void initActionBar() {
		if (actionBar != null) {
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
					| ActionBar.DISPLAY_HOME_AS_UP
					| ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setIcon(R.color.c_trans);
			View barView = inflater.inflate(R.layout.view_backbar, null);
			tvBarTitle = (TextView) barView.findViewById(R.id.tvTitle);
			tvBarTitle.setText(getTitle());

			actionBar.setCustomView(barView,
					new ActionBar.LayoutParams(
							ActionBar.LayoutParams.WRAP_CONTENT,
							ActionBar.LayoutParams.WRAP_CONTENT));
			// The first setCustomView gave barView these layout params, which is why they can be
			// read back here and edited.
			ActionBar.LayoutParams layoutParams = (ActionBar.LayoutParams) barView.getLayoutParams();
			// center the custom view horizontally
			layoutParams.gravity = layoutParams.gravity
					& ~Gravity.HORIZONTAL_GRAVITY_MASK | Gravity.CENTER_HORIZONTAL;
			// The view is detached and set again with the edited params; the mask clears only the
			// horizontal gravity bits before adding CENTER_HORIZONTAL, so any vertical gravity is
			// kept.
			actionBar.setCustomView(null);
			actionBar.setCustomView(barView, layoutParams);
		}
	}
	
	/**
	 * Shows the loading dialog and queues a "friendlist" request whose only parameter is the
	 * session uid, parsed into UserWrapBean; success goes to CustomerGroupsListener and failure to
	 * CustomerErrorListener, both holding this activity.
	 */
	public void loadData() {
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", this.manager.getSession().getUid());
		GsonRequest<UserWrapBean> request = new GsonRequest<UserWrapBean>(
				this.server.buildUrl("friendlist", params), UserWrapBean.class,
				new CustomerGroupsListener(this), new CustomerErrorListener(
						this));
		reqQueue.addToRequestQueue(request);
	}

	@Override
	public void onClick(View v, int groupPosition, int childPosition) {
		// The row's tag is cast to AvatarHolder, so every child view must carry one.
		AvatarHolder holder = (AvatarHolder) v.getTag();
		if (data.get(groupPosition).getList().get(childPosition).isSelect()) {// 已选中，就要取消
			holder.badge
					.setImageResource(R.drawable.wxt_customgroups_unselect);
			data.get(groupPosition).getList().get(childPosition)
					.setSelect(false);
		} else {// 反之
			holder.badge.setImageResource(R.drawable.wxt_customgroups_select);
			data.get(groupPosition).getList().get(childPosition)
					.setSelect(true);
		}

		// 点击子项后，组头的选中状态的判定
		boolean groupall = false;
		// Despite the name groupall, the loop stops at the first selected user, so a single
		// selected user is enough to mark the group.
		for (int i = 0; i < data.get(groupPosition).getList().size(); i++) {
			if (data.get(groupPosition).getList().get(i).isSelect()) {
				groupall = true;
				break;
			}
		}
		if (groupall) {
			if (!data.get(groupPosition).isGroupSelect()) {
				// Selecting this header clears every other group first. E.g. with group 0
				// selected, the first tap on a user in group 2 clears group 0's header and selects
				// group 2's.
				int size = data.size();
				for (int i = 0; i < size; i++) {
					data.get(i).setGroupSelect(false);
				}
				data.get(groupPosition).setGroupSelect(true);
				// The adapter is refreshed only when a header flag changed; the tapped row's badge
				// was already set directly through its holder.
				adapter.setGroups(data);
				adapter.notifyDataSetChanged();
			}
		} else {
			if (data.get(groupPosition).isGroupSelect()) {
				data.get(groupPosition).setGroupSelect(false);
				adapter.setGroups(data);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Order matters: the managers and inflater are fetched before initActionBar, which inflates
	 * with inflater, and the adapter is attached before loadData starts the request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.wxt_customgroups);
		manager = SessionManager.getInstance();
		reqQueue = RequestManager.getInstance(this);
		server = UrlBuilder.getInstance();
		inflater = LayoutInflater.from(this);

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		actionBar = getActionBar();
		initActionBar();
		listView = (ExpandableListView) findViewById(R.id.elist);
		adapter = new CustomGroupsAdapter(this, listView);
		adapter.setGroupSelectListener(this);
		adapter.setGroupItemClickListener(this);
		listView.setAdapter(adapter);
		
		// Unchecked cast of the serializable extra.
		backfilldata = (List<CustomGroupsBean>) getIntent().getSerializableExtra("backfilldata");
		loadData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ai_post_select, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Dismisses the loading dialog before the activity is destroyed so it is not left attached
		// to a dead window.
		hideLoading();
		super.onDestroy();
	}

	@Override
	public void onGroupSelect(View v, int groupPosition) {
		// Header views must carry a SimpleTextHolder tag.
		SimpleTextHolder holder = (SimpleTextHolder) v.getTag();
		if (data.get(groupPosition).isGroupSelect()) {// 原是选择状态，就要取消选择
			holder.avatar.setImageResource(R.drawable.wxt_customgroups_unselect);
			data.get(groupPosition).setGroupSelect(false);
			// 以下 取消该组所有子项的选中状态
			for (int i = 0; i < data.get(groupPosition).getList().size(); i++) {
				data.get(groupPosition).getList().get(i).setSelect(false);
			}
			adapter.setGroups(data);
			adapter.notifyDataSetChanged();
		} else {// 选择
			holder.avatar.setImageResource(R.drawable.wxt_customgroups_select);

			data.get(groupPosition).setGroupSelect(true);
			// //以下 给该组的所有子项也默认选中状态
			for (int i = 0; i < data.get(groupPosition).getList().size(); i++) {
				data.get(groupPosition).getList().get(i).setSelect(true);
			}
			// //以下把其他组的状态都设为不选中
			int size = data.size();
			for (int i = 0; i < size; i++) {
				if (i != groupPosition) {
					data.get(i).setGroupSelect(false);// 要先把其他组的全部反选
				}
			}
			adapter.setGroups(data);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		// Home finishes without setting a result, so the caller gets the default canceled result.
		case android.R.id.home: {
			this.finish();
			return false;
		}
		case R.id.action_confirm:{
			List<CustomGroupsBean> resultdata = new ArrayList<CustomGroupsBean>();
			// With no data loaded yet, confirm closes without setting a result.
			if(data == null){
				this.finish();
				return true;
			}
			// Keeps each selected group with only its selected users. E.g. selected group A with
			// users x (selected) and y (not) yields A holding [x]; unselected groups are left out.
			// setList replaces the list on the bean inside data itself.
			for(int i = 0;i < data.size();i++){
				CustomGroupsBean bean = data.get(i);
				if(bean.isGroupSelect()){
					List<CustomGroupsUserBean> userlist = new ArrayList<CustomGroupsUserBean>();
					for(int j = 0;j < bean.getList().size();j++){
						CustomGroupsUserBean userbean = bean.getList().get(j);
						if(userbean.isSelect()){
							userlist.add(userbean);
						}
					}
					bean.setList(userlist);
					resultdata.add(bean);
				}
			}
			Intent intent = new Intent();
			// The caller reads the list from "resultdata" under result code 145.
			intent.putExtra("resultdata", (Serializable)resultdata);
			this.setResult(145, intent);
			this.finish();
			return true;
		}
		}
		return super.onOptionsItemSelected(item);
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
	 * Maps a Volley error to a user-facing string. NoConnectionError is tested before
	 * NetworkError, which it extends; in the other order a missing connection would get the
	 * generic network text. Any other error falls back to its message, or a default string when
	 * that is null.
	 */
	protected String parseError(VolleyError error) {
		// Logged under BaseApi's class rather than this activity's.
		LogUtils.warnFor(BaseApi.class, error.getMessage());
		if (error instanceof NoConnectionError) {
			return getString(R.string.label_break_inter);
		} else if (error instanceof NetworkError) {
			return getString(R.string.bad_network);
		} else if (error instanceof ServerError) {
			return getString(R.string.label_error_server);
		} else if (error instanceof AuthFailureError) {
			return getString(R.string.label_fail_give);
		} else if (error instanceof ParseError) {
			return getString(R.string.label_fail_analysis);
		} else if (error instanceof TimeoutError) {
			return getString(R.string.label_request_timeout);
		} else {
			return error.getMessage() == null ? getString(R.string.label_no_request)
					: error.getMessage();
		}
	}

	public void showLoading() {
		showLoading(R.string.loading);
	}

	public void showLoading(int resId) {
		showLoading(getString(resId));
	}

	/**
	 * Creates the dialog on first use and reuses it; a call while it is already showing only
	 * updates the message.
	 */
	public void showLoading(String text) {
		if (loadView == null) {
			loadView = new LoadingDialog(this, R.style.DialogStyle);
		}
		loadView.setMessage(text);
		if (!loadView.isShowing()) {
			loadView.show();
		}
	}

	/**
	 * Shows the text as a short toast and attaches the cancel listener to the dialog made by an
	 * earlier showLoading call; the dialog itself is not shown here.
	 */
	public void showLoading(String text, DialogInterface.OnCancelListener cancelListener) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		loadView.setOnCancelListener(cancelListener);
	}
}
