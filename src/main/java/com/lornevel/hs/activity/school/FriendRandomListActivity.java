/*
 * Shows a grid of users fetched from the "friendlistr" URL, filtered by the session's school id
 * and a name query. onCreate wires the search button, builds a custom action bar title and sets up
 * the grid, then makes the first request. getFriendList sends a GsonRequest through the shared
 * request queue. Its UserWrapBean result or error goes to UserListResponseListener or
 * UserListErrorListener, both built around this activity. The search click listener and the
 * confirm menu item cause later requests.
 */
package com.lornevel.hs.activity.school;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.bean.UserWrapBean;
import com.lornevel.hs.imaging.GsonRequest;
import com.lornevel.hs.net.RequestManager;
import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.net.UrlBuilder;
import com.lornevel.hs.util.DisplayUtil;
import com.lornevel.hs.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友列表  
 */
public class FriendRandomListActivity extends Activity{
	private GridView gridView;
	UserGridAdapter adapter;
	EditText 	searchET;
	private Button searchBt;
	private TextView tvBarTitle;
	
	protected ActionBar 	actionBar;
	protected LoadingDialog loadView;
	protected LayoutInflater inflater;
	protected InputMethodManager imm;
	
	protected SessionManager manager;
	protected RequestManager reqQueue;
	protected UrlBuilder server;
	List<UserBean> mUserSelected = new ArrayList<UserBean>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.school_friend_random_gridview);

		inflater = LayoutInflater.from(this);
		
		manager = SessionManager.getInstance();
		reqQueue = RequestManager.getInstance(this);
		server = UrlBuilder.getInstance();
		
		// imm is needed by hideKeyboard to close the soft keyboard.
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		
		searchET = (EditText)findViewById(R.id.searchET);
		searchBt = (Button)findViewById(R.id.searchBt);
		searchBt.setOnClickListener(new FriendRandomSearchClickListener(this));
		
		actionBar=getActionBar();
		initActionBar();

		gridView = (GridView) findViewById(R.id.userGrid);
		adapter = new UserGridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new UserItemClickListener(this));
		// Both this first load and the confirm menu item pass an empty query, so no text from
		// searchET is used.
		getFriendList("");
	}
	
	/**
	 * The session's school id is put under "xx_dm" and q under "name", and the URL is built from
	 * them. The request is queued, and the method returns before any response. Each call starts a
	 * new request.
	 */
	final void getFriendList(String q) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("xx_dm", manager.getSession().getSid());
		params.put("name", q);
		GsonRequest<UserWrapBean> request = new GsonRequest<UserWrapBean>(
				server.buildUrl("friendlistr", params), UserWrapBean.class,
				new UserListResponseListener(this), new UserListErrorListener(
						this));
		reqQueue.addToRequestQueue(request);
	}
	
	/**
	 * Hide keyboard
	 */
	protected void hideKeyboard() {
		// Both focus and its window token are checked, because hiding needs a token and nothing
		// may be focused.
		if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.school_change, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The two checks are independent and neither returns, so super also runs for home and
		// confirm.
		if (id == android.R.id.home) {
			finish();
		}
		if (id == R.id.action_confirm) {
			getFriendList("");
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Draws the back label as white, anti-aliased, centered text on a transparent 48 dp square
	 * bitmap, then wraps it in a drawable.
	 */
	private Drawable getBackDrawable() {
		int width = DisplayUtil.dpToPx(getBaseContext(), 48);
		int height = DisplayUtil.dpToPx(getBaseContext(), 48);
		Bitmap output = Bitmap
				.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		RectF rectF = new RectF(0, 0, width, height);
		paint.setTextSize(DisplayUtil.spToPx(getBaseContext(), 25));
		FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		// The baseline puts the text's top-to-bottom extent in the middle of the rect. For
		// example, with a height of 96 px, top -30 and bottom 8, (96 - 8 - 30) / 2 = 29, and 29 +
		// 30 = 59. The text then spans 29 to 67, leaving 29 px above and below.
		float baseline = rectF.top + (rectF.bottom - rectF.top
				- fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
		paint.setTextAlign(Align.CENTER);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		canvas.drawText(getString(R.string.label_back), rectF.centerX(),
				baseline, paint);
		return new BitmapDrawable(getResources(), output);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Init ActionBar view
	 */
	protected void initActionBar(){
		// With no action bar, setup is skipped and tvBarTitle stays null.
		if (actionBar == null) {
			return;
		}
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setIcon(R.color.c_trans);
		
		View view = inflater.inflate(R.layout.view_backbar, null);
		tvBarTitle =(TextView) view.findViewById(R.id.tvTitle);
		tvBarTitle.setText(getTitle());
		actionBar.setCustomView(view, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT));
		// The params exist only after the first setCustomView. Here only the horizontal gravity
		// bits are replaced with CENTER_HORIZONTAL, and the vertical bits are kept.
		ActionBar.LayoutParams params = (ActionBar.LayoutParams) view
				.getLayoutParams();
		// Center the custom title horizontally
		params.gravity = (params.gravity & ~Gravity.HORIZONTAL_GRAVITY_MASK)
				| Gravity.CENTER_HORIZONTAL;
		
		// The view is cleared and set again with the edited params, so the action bar applies the
		// centered gravity.
		actionBar.setCustomView(null);
		actionBar.setCustomView(view, params);
	}
	
	@Override
	protected void onResume() {
		// These lifecycle methods only call super; nothing is saved or restored across pause and
		// resume.
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
}
