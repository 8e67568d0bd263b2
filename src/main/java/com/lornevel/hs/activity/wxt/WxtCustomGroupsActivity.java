/*
 * Lets the user pick groups and members from the "wxttxl" list and returns the picks to the
 * caller. loadData requests the groups with the session uid and sid and shows a loading dialog.
 * The groups appear in an expandable list whose adapter reports group and member clicks back to
 * this activity. Those handlers keep each group's flag in step with its members. The confirm
 * action then returns only the selected groups, each cut down to its selected members, under
 * "resultdata" with result code 108.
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
import com.lornevel.hs.bean.CustomGroupsWrapBean;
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

public class WxtCustomGroupsActivity extends Activity implements
		OnGroupItemClickListener, OnGroupSelectListener {
	protected SessionManager manager;
	protected RequestManager reqQueue;
	protected UrlBuilder server;

	/**
	 * Created on the first showLoading call, then reused for later messages.
	 */
	protected LoadingDialog loadView;
	private ExpandableListView listView;
	CustomGroupsAdapter adapter;
	List<CustomGroupsBean> data; // 所有数据
	/**
	 * Read from the "backfilldata" intent extra in onCreate.
	 */
	List<CustomGroupsBean> backfilldata; // 返回的数据

	protected InputMethodManager imm;
	protected ActionBar actionBar;
	protected LayoutInflater inflater;
	private TextView tvBarTitle;

	private Drawable getBackDrawable() {
		int bw = DisplayUtil.dpToPx(getBaseContext(), 48);
		int bh = DisplayUtil.dpToPx(getBaseContext(), 48);
		Bitmap mBmp = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mBmp);

		Paint p = new Paint();
		RectF r = new RectF(0, 0, bw, bh);

		p.setTextSize(DisplayUtil.spToPx(getBaseContext(), 25));
		Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
		float baseline = r.top
				+ (r.bottom - r.top - fontMetrics.bottom + fontMetrics.top) / 2
				- fontMetrics.top;

		p.setTextAlign(Paint.Align.CENTER);
		p.setFlags(Paint.ANTI_ALIAS_FLAG);
		p.setColor(Color.WHITE);
		canvas.drawText(getString(R.string.label_back), r.centerX(), baseline, p);

		return new BitmapDrawable(getResources(), mBmp);
	}

	/**
	 * Only hides the keyboard when a view has focus and is attached to a window; the null checks
	 * avoid calling the input manager without a token.
	 */
	protected void hideKeyboard() {
		if (getCurrentFocus() != null
				&& getCurrentFocus().getWindowToken() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * Reacts only to ACTION_DOWN, so a whole touch gesture hides the keyboard once.
	 */
	protected void hideKeyboard(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			hideKeyboard();
		}
	}

	/**
	 * Safe to call before any dialog was made, because the null check returns early.
	 */
	public void hideLoading() {
		if (loadView != null)
			if (loadView.isShowing())
				loadView.dismiss();
	}

	/**
	 * Same action bar setup as the main screen: title in a custom view, gravity changed to centre
	 * horizontally, and the view re-attached so the new params take effect.
	 */
	protected void initActionBar() {
		if (actionBar != null) {
			actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP
					| ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setIcon(R.color.c_trans);
			View v = inflater.inflate(R.layout.view_backbar, null);
			tvBarTitle = (TextView) v.findViewById(R.id.tvTitle);
			tvBarTitle.setText(getTitle());
			actionBar.setCustomView(v, new ActionBar.LayoutParams(
					ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));
	
			ActionBar.LayoutParams abParams = (ActionBar.LayoutParams) v.getLayoutParams();
			abParams.gravity &= ~Gravity.HORIZONTAL_GRAVITY_MASK;
			abParams.gravity |= Gravity.CENTER_HORIZONTAL;
			actionBar.setCustomView(null);
			actionBar.setCustomView(v, abParams);
		}
	}


	/**
	 * Shows the loading dialog, then queues a GET to the "wxttxl" endpoint. Gson parses the reply
	 * into CustomGroupsWrapBean, and the success and error listeners both get this activity.
	 */
	public void loadData() {
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", manager.getSession().getUid());
		params.put("sid", manager.getSession().getSid());

		GsonRequest<CustomGroupsWrapBean> request = new GsonRequest<CustomGroupsWrapBean>(
				server.buildUrl("wxttxl", params), CustomGroupsWrapBean.class,
				new CustomGroupsListener(this), new CustomGroupsErrorListener(this));
		reqQueue.addToRequestQueue(request);
	}

	/**
	 * Toggles one member's select flag and its badge icon, then checks the whole group. Example: a
	 * group has three members and only one is selected; clearing that one leaves none selected, so
	 * the group flag turns false and the list refreshes. The click handlers need data to be filled
	 * before any click arrives.
	 */
	@Override
	public void onClick(View v, int groupPosition, int childPosition) {
		AvatarHolder holder = (AvatarHolder) v.getTag();
		if (data.get(groupPosition).getList().get(childPosition).isSelect()) { // 取消选择成员
			holder.badge.setImageResource(R.drawable.wxt_customgroups_unselect);
			data.get(groupPosition).getList().get(childPosition)
					.setSelect(false);
		} else { // 选择成员
			holder.badge.setImageResource(R.drawable.wxt_customgroups_select);
			data.get(groupPosition).getList().get(childPosition).setSelect(true);
		}
		// 当前组是否有选中的成员
		boolean base = false;
		for (int i = 0; i < data.get(groupPosition).getList().size(); i++) {
			if (data.get(groupPosition).getList().get(i).isSelect()) {
				base = true;
				break;
			}
		}
		// The adapter refreshes only when the group flag changes, so it always means "at least one
		// member selected".
		if (base) {
			if (!data.get(groupPosition).isGroupSelect()) { // 原先没有选中则选中
				data.get(groupPosition).setGroupSelect(true);
				adapter.setGroups(data);
				adapter.notifyDataSetChanged();
			}
		} else {
			if (data.get(groupPosition).isGroupSelect()) { // 原先是选中的则不选中
				data.get(groupPosition).setGroupSelect(false);
				adapter.setGroups(data);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wxt_customgroups);
		manager = SessionManager.getInstance();
		reqQueue = RequestManager.getInstance(this);
		server = UrlBuilder.getInstance();

		inflater = LayoutInflater.from(this);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		actionBar = getActionBar();
		initActionBar();

		listView = (ExpandableListView) findViewById(R.id.elist);
		adapter = new CustomGroupsAdapter(this, listView);
		adapter.setGroupSelectListener(this);
		adapter.setGroupItemClickListener(this);
		listView.setAdapter(adapter);

		backfilldata = (List<CustomGroupsBean>) getIntent().getSerializableExtra(
				"backfilldata");

		loadData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.wxt_select, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		hideLoading();
		super.onDestroy();

	}

	/**
	 * Toggles a whole group: clearing the group clears every member, and selecting it selects
	 * every member. Then the groups are pushed back to the adapter and the list is redrawn.
	 */
	@Override
	public void onGroupSelect(View v, int groupPosition) {
		SimpleTextHolder holder = (SimpleTextHolder) v.getTag();
		if (data.get(groupPosition).isGroupSelect()) { // 由选择到不选择
			holder.avatar.setImageResource(R.drawable.wxt_customgroups_unselect);
			data.get(groupPosition).setGroupSelect(false);
			for (int i = 0; i < data.get(groupPosition).getList().size(); i++) {
				data.get(groupPosition).getList().get(i).setSelect(false);
			}
			adapter.setGroups(data);
			adapter.notifyDataSetChanged();
		} else {// 设置为全部选择
			holder.avatar.setImageResource(R.drawable.wxt_customgroups_select);
			data.get(groupPosition).setGroupSelect(true);
			for (int i = 0; i < data.get(groupPosition).getList().size(); i++) {
				data.get(groupPosition).getList().get(i).setSelect(true);
			}
			adapter.setGroups(data);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Home simply finishes. Confirm builds the result list, or just finishes with no result when
	 * nothing was loaded. Other items go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
		} else if (id == R.id.action_confirm) {
			List<CustomGroupsBean> finaldata = new ArrayList<CustomGroupsBean>();
			if (data != null) {
				for (int i = 0; i < data.size(); i++) {
					CustomGroupsBean item1 = data.get(i);
					if (item1.isGroupSelect()) {
						// The selected group bean itself is reused here, not a copy: its member
						// list is replaced in place by the filtered one, which changes data as
						// well.
						CustomGroupsBean item2 = item1;
						List<CustomGroupsUserBean> userdata1 = new ArrayList<CustomGroupsUserBean>();
						// A selected group whose members were all cleared would still be kept with
						// an empty list, but onClick turns the group flag off when its last member
						// is cleared.
						for (int j = 0; j < item1.getList().size(); j++) {
							CustomGroupsUserBean item3 = item1.getList().get(j);
							if (item3.isSelect()) {
								userdata1.add(item3);
							}
						}
						item2.setList(userdata1);
						finaldata.add(item2);
					}
				}
				Intent intent = new Intent();
				intent.putExtra("resultdata", (Serializable) finaldata);
				// Result code 108 with the "resultdata" extra is what the caller reads in
				// onActivityResult.
				setResult(108, intent);
				finish();
			} else {
				finish();
			}
			ret = true;
		} else {
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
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
	 * Maps a Volley error to a user message and logs its text as a warning. NoConnectionError must
	 * be tested before NetworkError because it is a subclass of it. Errors that match no type fall
	 * back to the error's own message, or to a fixed string when that message is null.
	 */
	protected String parseError(VolleyError error) {
		LogUtils.warnFor(BaseApi.class, error.getMessage());
		String errorString = "";
		if (error instanceof NoConnectionError) {
			errorString = getString(R.string.label_break_inter);
		} else if (error instanceof NetworkError) {
			errorString = getString(R.string.bad_network);
		} else if (error instanceof ServerError) {
			errorString = getString(R.string.label_error_server);
		} else if (error instanceof AuthFailureError) {
			errorString = getString(R.string.label_fail_give);
		} else if (error instanceof ParseError) {
			errorString = getString(R.string.label_fail_analysis);
		} else if (error instanceof TimeoutError) {
			errorString = getString(R.string.label_request_timeout);
		} else if (error.getMessage() == null) {
			errorString = getString(R.string.label_no_request);
		} else {
			errorString = error.getMessage();
		}
		return errorString;
	}

	public void showLoading() {
		showLoading(R.string.loading);
	}

	public void showLoading(int resId) {
		showLoading(getString(resId));
	}

	/**
	 * Updates the message on the one shared dialog and shows it only if it is not already showing,
	 * so repeated calls just change the text.
	 */
	public void showLoading(String message) {
		if (loadView == null) {
			loadView = new LoadingDialog(this, R.style.DialogStyle);
		}
		loadView.setMessage(message);
		if (!loadView.isShowing()) {
			loadView.show();
		}
	}

	/**
	 * Shows the text as a short toast, not in the dialog, and attaches the cancel listener to the
	 * existing loading dialog.
	 */
	public void showLoading(String text, DialogInterface.OnCancelListener listener) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		loadView.setOnCancelListener(listener);
	}
}
