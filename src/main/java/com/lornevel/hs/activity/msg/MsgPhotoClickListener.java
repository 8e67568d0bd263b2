package com.lornevel.hs.activity.msg;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.sys.PhotoActivity;
import com.lornevel.hs.adapter3.ItemClickListener;

import java.io.Serializable;

/**
 * Listener for handling photo click event of msg
 */
class MsgPhotoClickListener implements ItemClickListener {

	/**
	 * Activity
	 */
	final MsgActivity activity;

	/**
	 * Create a new instance of MsgPhotoClickListener
	 */
	MsgPhotoClickListener(MsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		Intent i = new Intent(activity.context, PhotoActivity.class);
		// getPhotos() must return a Serializable list for this cast. The clicked position is
		// passed as the start index, so it must follow the same photo order.
		i.putExtra("photos",
				(Serializable) activity.msgBean.getPhotos());
		i.putExtra("index", position);
		activity.startActivity(i);
	}
}
