/*
 * Base for a compose screen with a text box and a photo grid of up to six slots; subclasses do the
 * checking, preparing and sending. Tapping an empty slot opens TakePhotoActivity. The returned
 * path fills that slot and, when it was the last slot and fewer than six exist, adds a new empty
 * one. Tapping a filled slot asks whether to clear it. Posting asks for confirmation once
 * checkSend passes. After that, FilePresenter's upload callbacks store any uploaded photos in
 * sendBean and call send. Back, from the key or the home button, asks before throwing away typed
 * text.
 */
package com.lornevel.hs.activity.msg;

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
import com.lornevel.hs.activity.sys.TakePhotoActivity;
import com.lornevel.hs.bean.PhotoBean;
import com.lornevel.hs.bean.SendBean;
import com.lornevel.hs.listener.UploadListener;
import com.lornevel.hs.request.FilePresenter;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public abstract class PostActivity extends PushedActivity  
		implements ItemClickListener, UploadListener {

	protected ScrollView scrollView;
	protected EditText etText;
	protected NoScrollGridView nGridView;
	
	protected PhotoAdapter photoAdapter;
	protected SendBean sendBean;
	/**
	 * Grid slots; an entry whose uri is null or empty is an empty slot that opens the photo
	 * screen.
	 */
	protected List<PhotoBean> localPhotos;
	
	protected FilePresenter httpBl;
	
	protected TextView tvKind;
	
	protected void initView() {
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		scrollView.setOnTouchListener(new PostTouchListener(this));
		etText = (EditText) findViewById(R.id.etText);
		nGridView = (NoScrollGridView) findViewById(R.id.nGridView);
		
		localPhotos = new ArrayList<PhotoBean>();
		// Starts with one empty slot, so there is something to tap to add the first photo.
		PhotoBean lastPhotoBean = new PhotoBean();
		lastPhotoBean.setUri("");
		localPhotos.add(lastPhotoBean);
		
		photoAdapter = new PhotoAdapter(context, 2);
		photoAdapter.setItemClickListener(this);
		photoAdapter.setItems(localPhotos);
		nGridView.setNumColumns(3);
		nGridView.setAdapter(photoAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 120 is the request code sent from onItemClick; 110 is the result code this screen treats
		// as a photo taken.
		if (requestCode == 120 && resultCode == 110)  // add
		{
			// The slot index goes out in onItemClick and comes back here; it defaults to 0 when
			// missing.
			int index = data.getIntExtra("index", 0);
			localPhotos.get(index).setUri(data.getStringExtra("path"));
			
			// Example: filling index 4 of 5 slots adds a sixth empty slot; filling index 5 of 6
			// adds none, so the grid stops at six.
			if (localPhotos.size() == index + 1 && localPhotos.size() < 6) {
				PhotoBean lastPhotoBean = new PhotoBean();
				lastPhotoBean.setUri("");
				localPhotos.add(localPhotos.size(), lastPhotoBean);
			}
			
			photoAdapter.setItems(localPhotos);
			photoAdapter.notifyDataSetChanged();
			return;
		} 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_new); 
		sendBean = new SendBean();
		sendBean.setUid(manager.getSession().getUid());
		
		initView();

		httpBl = new FilePresenter(context);
		httpBl.setCallback(this);
	}
    
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.post_rightnow, menu);
        return true;
    }
    
    @Override
	public void onItemClick(View view, int position) {
    	PhotoBean bean = localPhotos.get(position);
    	if (bean.getUri() == null || "".equals(bean.getUri())) {
    		Intent intent = new Intent(context, TakePhotoActivity.class);
    		// This passes the string resource id, not the text itself.
    		intent.putExtra("title", R.string.title_take_photo);
    		intent.putExtra("index", position);
    		startActivityForResult(intent, 120);
    	} else {
    		ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
    		dialog.setInfo(getString(R.string.label_clear_img));
    		dialog.setConfirmListener(new PhotoRemoveListener(this, position));
    		dialog.show();
    	}
	}
    
    @Override 
	public boolean onOptionsItemSelected(MenuItem item) {
    	boolean result = true;

		int id = item.getItemId();
		// Home returns false after either showing the confirmation or finishing.
		if (id == android.R.id.home) { // return
			result = false;
			backConfirm();
		} else if (id == R.id.action_post) { // new post
	    	// The dialog only appears when the subclass's checkSend accepts the input.
	    	if (checkSend()) {
	    		ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
	    		dialog.setInfo(getString(R.string.label_sure_send));
	    		dialog.setConfirmButton(getString(R.string.label_send), 
	    				new PostSendConfirmListener(this));
	    		dialog.show();		
	    	}
		} else {
			result = super.onOptionsItemSelected(item);
	    }
		
	    return result;
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back goes through backConfirm; super.onKeyDown is never called, for any key.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		backConfirm();
    	}
    	
		return false;
    }
    
    private void backConfirm() {
    	// Text that is only whitespace counts as empty, so the screen closes without asking;
    	// photos alone do not bring up the prompt.
    	if (TextUtils.getTrimmedLength(etText.getText()) > 0) {
    		ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
    		dialog.setInfo(getString(R.string.label_sure_leave));
    		dialog.setConfirmListener(new PostCancelConfirmListener(this));
    		dialog.show();
    	} else {
    		finish();
    	}
    }
    
	protected abstract boolean checkSend();
	
	protected abstract void send();
	
	protected abstract void prepareSend();
	
	@Override
	public void blUploadSuccess(List<PhotoBean> photos, int position) {
		sendBean.setPhotos(photos);
		send();
	}
	
	@Override
	public void blUploadNothing(int position) {
		send();
	}
	
	@Override
	public void blUploadFailure(String error) {
		showToast(error);
	}
	
	@Override
	public void blUploadLoading(long total, long current, boolean isUploading) {}
	
	@Override
	public void blUploadStart() {}

	/**
	 * Returns true as soon as one slot has a non-empty uri; the trailing empty slot never counts.
	 */
	protected boolean hasLocalPhotos() {
		boolean has = false;
		for(PhotoBean bean : localPhotos) {
			if (bean.getUri() != null && !"".equals(bean.getUri())) {
				has = true;
				break;
			}
		}
		
		return has;
	}
}
