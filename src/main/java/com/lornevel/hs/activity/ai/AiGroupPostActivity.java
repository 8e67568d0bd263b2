/*
 * Base screen for writing a post with text and up to six photo entries; subclasses supply
 * checkSend, prepareSend and send. localPhotos backs the photo grid, and the handlers keep an
 * entry with an empty uri at the end as the add-photo cell. Tapping that cell opens
 * TakePhotoActivity and tapping a real photo opens PhotoActivity; onActivityResult then rebuilds
 * the list from their results. The post menu action shows a confirm dialog only when checkSend
 * passes. FilePresenter reports uploads back here, and both blUploadNothing and blUploadSuccess
 * end in send.
 */
package com.lornevel.hs.activity.ai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.ItemClickListener;
import com.lornevel.hs.adapter3.PhotoAdapter;
import com.lornevel.hs.activity.base.PushedActivity;
import com.lornevel.hs.activity.sys.PhotoActivity;
import com.lornevel.hs.activity.sys.TakePhotoActivity;
import com.lornevel.hs.bean.AiGroupSendBean;
import com.lornevel.hs.bean.PhotoBean;
import com.lornevel.hs.listener.UploadListener;
import com.lornevel.hs.request.FilePresenter;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class AiGroupPostActivity extends PushedActivity implements ItemClickListener, UploadListener {

	/**
	 * Grid entries in order. An entry whose uri is empty is the add-photo placeholder, which the
	 * handlers below append while there is room.
	 */
	protected List<PhotoBean> localPhotos;
	protected ScrollView scrollView;
	protected EditText etText;
	protected NoScrollGridView nGridView;
	protected PhotoAdapter photoAdapter;
	protected TextView tvKind;
	protected FilePresenter httpBl;
	protected AiGroupSendBean sendBean;
	
	protected abstract void prepareSend();
	protected abstract boolean checkSend();
	protected abstract void send();
	
	// Called from onCreate
	protected void initView() {
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		scrollView.setOnTouchListener(new KeyboardTouchListener(this));
		etText = (EditText)findViewById(R.id.etText);
		
		nGridView = (NoScrollGridView) findViewById(R.id.nGridView);
		localPhotos = new ArrayList<>();
		// The list starts with one placeholder, so the grid shows an add cell before any photo is
		// chosen.
		PhotoBean add = new PhotoBean();
		add.setUri("");
		localPhotos.add(add);
		photoAdapter = new PhotoAdapter(context, 2);
		photoAdapter.setItemClickListener(this);
		photoAdapter.setItems(localPhotos);
		nGridView.setNumColumns(3);
		nGridView.setAdapter(photoAdapter);
	}
	
	@Override
	protected void onActivityResult(int requestCode,  int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data);
		// Request 120 with result 110 returns one photo for the tapped slot. If that slot was the
		// last one and fewer than six entries exist, a new placeholder is appended, e.g.
		// [placeholder] with index 0 becomes [photo, placeholder].
		if (requestCode == 120 && resultCode == 110) {
			int index = data.getIntExtra("index", 0);
			String path = data.getStringExtra("path");
			localPhotos.get(index).setUri(path);
			if (localPhotos.size() == index + 1 && localPhotos.size() < 6) {
				PhotoBean add = new PhotoBean();
				add.setUri("");
				localPhotos.add(localPhotos.size(), add);
			}
			photoAdapter.setItems(localPhotos);
			photoAdapter.notifyDataSetChanged();
		}

		// PhotoActivity was given only the real photos, so its list replaces localPhotos. A
		// placeholder is added back when at most five remain: five photos give six entries, and
		// six photos give six entries with no add cell.
		if (requestCode == 146) {
			localPhotos = (List<PhotoBean>) data.getSerializableExtra("photos");
			if (localPhotos.size() <= 5) {
				PhotoBean add = new PhotoBean();
				add.setUri("");
				localPhotos.add(localPhotos.size(), add);
			}
			photoAdapter.setItems(localPhotos);
			photoAdapter.notifyDataSetChanged();
			nGridView.setAdapter(photoAdapter);
		}

		// Result 147 carries several photos at once. The last entry, expected to be the
		// placeholder, is dropped, the new photos are appended, and a placeholder is added again
		// if five or fewer entries remain, e.g. [a, placeholder] plus [b, c] gives [a, b, c,
		// placeholder].
		if (resultCode == 147) {
			List<PhotoBean> photoList = (List<PhotoBean>) data.getSerializableExtra("photolist");
			localPhotos.remove(localPhotos.size() - 1);
			localPhotos.addAll(photoList);
			if (localPhotos.size() <= 5) {
				PhotoBean add = new PhotoBean();
				add.setUri("");
				localPhotos.add(localPhotos.size(), add);
			}
			photoAdapter.setItems(localPhotos);
			photoAdapter.notifyDataSetChanged();
			nGridView.setAdapter(photoAdapter);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aigroup_post);
		sendBean = new AiGroupSendBean();
		// AiPostActivity's checkSend sets the uid again before sending.
		sendBean.setUid(manager.getSession().getUid());

		// initView must run after setContentView, since it looks up views in that layout.
		initView();
		
		// Upload outcomes come back to this activity through the UploadListener methods below.
		httpBl = new FilePresenter(context);
		httpBl.setCallback(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ai_post, menu);
		
		return true;
	}
	
	@Override
	public void onItemClick(View view, int position) {
		PhotoBean photo = localPhotos.get(position);
		// A non-empty uri means a real photo. PhotoActivity receives only the real photos,
		// filtered below, together with the tapped position; with the placeholder at the end, a
		// real photo's position matches its place in the filtered list.
		if (photo.getUri() != null && !"".equals(photo.getUri())) {

			List<PhotoBean> list = new ArrayList<PhotoBean>();
			for (int i = 0; i < localPhotos.size(); i++) {
				if (localPhotos.get(i).getUri() != null
						&& !"".equals(localPhotos.get(i).getUri())) {
					list.add(localPhotos.get(i));
				}
			}

			Intent intent = new Intent(context, PhotoActivity.class);
			intent.putExtra("photos", (Serializable) list);
			intent.putExtra("index",  position);
			intent.putExtra("dotype", "0");
			startActivityForResult(intent, 146);
		} else {
			Intent intent = new Intent(context, TakePhotoActivity.class);
			intent.putExtra("title", R.string.title_take_photo);
			intent.putExtra("index", position);
			// maxsize is how many photos may still be added, counting the tapped placeholder as
			// free: three entries give 6 - 3 + 1 = 4, for six in total.
			intent.putExtra("maxsize", 6 - localPhotos.size() + 1);
			startActivityForResult(intent, 120);
		}
	}
	
	@Override
	public void blUploadStart() {}
	
	@Override
	public void blUploadLoading(long count, long current, boolean update) {}
	
	@Override
	public void blUploadNothing(int mode) {
		// With nothing to upload, the post is sent without setting photos on sendBean.
		send();
	}
	
	@Override
	public void blUploadSuccess(List<PhotoBean> res, int mode) {
		// The uploaded photo records are set on sendBean before it is sent.
		sendBean.setPhotos(res);
		send();
	}
	
	@Override
	public void blUploadFailure(String msg) {
		// On upload failure only a toast is shown; send is not called.
		showToast(msg);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			backConfirm();
			return false;
		} else if (itemId == R.id.action_post) {
			// When checkSend returns false no dialog opens, but the item still counts as handled.
			if (checkSend()) {
				ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
				dialog.setInfo(getString(R.string.label_sure_send));
				dialog.setConfirmButton(getString(R.string.label_send), new PostConfirmListener(this));
				dialog.show();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backConfirm();
		}
		return false;
	}
	
	private void backConfirm() {
		// Only non-blank text asks for confirmation; with photos and no text the screen closes at
		// once.
		if (TextUtils.getTrimmedLength(etText.getText()) > 0) {
			ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
			dialog.setInfo(getString(R.string.label_sure_leave));
			dialog.setConfirmListener(new CancelConfirmListener(this));
			dialog.show();
		} else {
			finish();
		}
	}
	
	/**
	 * True if any entry has a non-empty uri, so a list holding only the placeholder gives false.
	 */
	protected boolean hasLocalPhotos() {
		for (PhotoBean photo : localPhotos) {
			if (photo.getUri() != null && !"".equals(photo.getUri())) {
				return true;
			}
		}
		return false;
	}
}
