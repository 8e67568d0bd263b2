/*
 * Base list screen for a home page: a header with name, logo, cover, follow button, quick-link
 * grid and a three-column photo strip, above a list of InfoBean rows. Subclasses supply the id,
 * the module number kind and the link XML, and decide what follow, album and link taps do. Loading
 * goes through HomeApi.loadHome; the reply lands in blGetSuccess, which stores homeBean, refreshes
 * the header through setTopView and then passes the rows to the list base class. A broadcast
 * receiver is registered in onCreate for the message created and deleted actions and removed in
 * onDestroy.
 */
package com.lornevel.hs.activity.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.ListViewActivity;
import com.lornevel.hs.activity.user.EditActivity;
import com.lornevel.hs.adapter.grid.XmlGridAdapter;
import com.lornevel.hs.adapter3.InfoAdapter;
import com.lornevel.hs.adapter3.ItemClickListener;
import com.lornevel.hs.adapter3.PhotoAdapter;
import com.lornevel.hs.bean.HomeBean;
import com.lornevel.hs.bean.InfoBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.request.HomeApi;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.util.ViewHelper;
import com.lornevel.hs.view.GridLayout;
import com.lornevel.hs.view.NoScrollGridView;
import com.lornevel.hs.view.StrokeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HomeActivity extends ListViewActivity<InfoBean, InfoAdapter>
		implements ItemClickListener, GetListener, PostListener {

	protected HomeApi generalBl;
	/**
	 * Last loaded home data; it is null until the first successful load, and setTopView reads it.
	 */
	protected HomeBean homeBean;

	protected HomeReloadReceiver msgReceiver;

	protected Button bFocus;
	protected CircleImageView civLogo;
	protected ImageView ivBg;
	protected StrokeTextView stvName;
	protected GridLayout linkGridLayout;
	protected LinearLayout llAlbum;
	protected TextView tvAlbum;
	protected NoScrollGridView nGridView;
	protected LinearLayout llTop;

	/**
	 * XML resource for the quick links; it must be set before getHeaderView runs.
	 */
	protected int linkXmlResId;
	protected PhotoAdapter photoAdapter;

	/**
	 * Id of the home being shown; it is sent to loadHome and compared with the user's uid to allow
	 * editing.
	 */
	protected String id;
	protected int kind; // 模块号

	protected boolean isFocus;

	protected abstract void linkViewOnClick(String tag);

	protected abstract void albumViewOnClick();

	protected abstract void focusButtonOnClick();

	@Override
	public void blGetFailure(String msg, String tag) {
		showToast(msg);
		onLoadDataFailure(msg);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void blGetSuccess(Object json, String tag) {
		// setTopView must follow this assignment, because it and the subclass overrides read
		// homeBean.
		homeBean = (HomeBean) json;

		setTopView();
		onLoadDataSuccess(homeBean.getList(), true);
	}

	@Override
	protected InfoAdapter getAdapter() {
		InfoAdapter result = new InfoAdapter(context, listView);
		result.setItemClickListener(this);
		return result;
	}

	@Override
	protected View getHeaderView() {
		View headerView = inflater.inflate(R.layout.cell_home, null);
		llTop = (LinearLayout) headerView.findViewById(R.id.llTop);

		ivBg = (ImageView) headerView.findViewById(R.id.ivBg);

		civLogo = (CircleImageView) headerView.findViewById(R.id.civLogo);
		// Keeps the view returned by setBorder, which adds a 4-unit light border.
		civLogo = ViewHelper.setBorder(context, civLogo, 4, R.color.c_text_light);

		stvName = (StrokeTextView) headerView.findViewById(R.id.stvName);

		// 关注按钮
		bFocus = (Button) headerView.findViewById(R.id.bFocus);
		bFocus.setOnClickListener(new FocusButtonListener(this));

		// 快捷链接
		XmlGridAdapter adapter = new XmlGridAdapter(context, linkXmlResId, "item");
		adapter.setLayoutRes(R.layout.cell_gridlayout_s);
		linkGridLayout = (GridLayout) headerView.findViewById(R.id.linkGridLayout);
		// The grid takes its column count from the adapter so the layout matches the XML items.
		linkGridLayout.setColums(adapter.getColumnCount());
		linkGridLayout.setAdapter(adapter);
		linkGridLayout.setOnItemClickListener(new LinkViewClickListener(this));

		// 空间像册按钮
		llAlbum = (LinearLayout) headerView.findViewById(R.id.llAlbum);
		llAlbum.setOnClickListener(new AlbumClickListener(this));
		tvAlbum = (TextView) headerView.findViewById(R.id.tvAlbum);
		llAlbum.setOnTouchListener(new HomeTouchListener(this));

		// 空间像册列表
		nGridView = (NoScrollGridView) headerView.findViewById(R.id.nGridView);
		// Disabled and not clickable or focusable, so the photo strip only shows thumbnails; taps
		// on the album area go to llAlbum.
		nGridView.setNumColumns(3);
		nGridView.setFocusable(false);
		nGridView.setClickable(false);
		nGridView.setEnabled(false);
		// The 3 passed to the adapter matches the three grid columns.
		photoAdapter = new PhotoAdapter(context, 3);
		nGridView.setAdapter(photoAdapter);

		return headerView;
	}

	@Override
	protected void loadData() {
		// Sends the user's uid together with the home id and kind, so the reply can carry
		// user-specific data such as the follow flag.
		generalBl.loadHome(manager.getSession().getUid(), id, kind);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lornevel.hs.msg.created");
		filter.addAction("com.lornevel.hs.msg.deleted");
		msgReceiver = new HomeReloadReceiver(this);
		// Registered after super.onCreate; onDestroy unregisters the same receiver, and the two
		// calls must stay paired.
		registerReceiver(msgReceiver, filter);

		generalBl = new HomeApi(context);
		generalBl.setDataCallback(this);
		// The first load starts here; subclasses may replace loadData, as the campus screen does
		// when there is no id.
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(msgReceiver);
	}

	@Override
	public void onItemClick(View view, int position) {
		InfoBean infoBean = data.get(position);
		// Only rows flagged as editable (edit == 1) react to a tap.
		if (infoBean.getEdit() == 1) {
			// Editing is only offered when the home belongs to the signed-in user, meaning the uid
			// equals the page id.
			if (manager.getSession().getUid().equals(id)) {
				Intent intent = new Intent(context, EditActivity.class);
				intent.putExtra("info", infoBean);
				intent.putExtra("index", new IndexValue(position));
				// Position is wrapped in IndexValue so the edit result can be matched to the same
				// row under request code 117.
				startActivityForResult(intent, 117);
			}
		}
	}

	/**
	 * Refreshes every header part from homeBean; subclasses call super first and then add their
	 * own state.
	 */
	protected void setTopView() {
		stvName.setText(homeBean.getName());

		photoAdapter.setItems(homeBean.getPhotos());
		photoAdapter.notifyDataSetChanged();

		// 设置logo
		PhotoLoader.displayMaleAvatar(homeBean.getLogo(), civLogo);

		// 设置封面
		PhotoLoader.displayCover(homeBean.getCover(), ivBg);
	}

}
