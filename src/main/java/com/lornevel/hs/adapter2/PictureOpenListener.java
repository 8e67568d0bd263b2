/*
 * Opens one tapped picture in PhotoActivity and passes along whether it can be selected. It builds
 * a one-element PhotoBean list from the adapter's folder and the file name. It then picks a
 * "selecttype" from the adapter's selection state and starts the activity for result, with request
 * code 146, from the adapter's activity.
 */
package com.lornevel.hs.adapter2;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.sys.PhotoActivity;
import com.lornevel.hs.bean.PhotoBean;
import com.lornevel.hs.util.ImageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PictureOpenListener implements View.OnClickListener {
	final String path;
	final SelectPicAdapter adapter;
	PictureOpenListener(SelectPicAdapter adapter, String path) {
		this.adapter=adapter;
		this.path = path;

	}

	public void onClick(View v) {

		List<PhotoBean> bs = new ArrayList<>();
		PhotoBean b = new PhotoBean();
		b.setUri(ImageUtils.toUri(adapter.folder+ "/" +  path));
		bs.add(b);
		Intent intent = new Intent(adapter.context2, PhotoActivity.class);
		intent.putExtra("photos",(Serializable) bs);
		intent.putExtra("index", 0);
		intent.putExtra("dotype","1");
		int posi = adapter.selectedText.indexOf(b.getUri());
		// indexOf searches the comma-joined selectedText. The result is "2" when the cap is
		// reached and this picture is not picked, "0" when it is picked, and "1" otherwise. For
		// example, with maxCount 9, selectedCount 9 and the URI absent, the result is "2".
		if(adapter.selectedCount == adapter.maxCount && adapter.selectedText.indexOf(b.getUri())<0){
			intent.putExtra("selecttype","2");

		}else{
			if (adapter.selectedText.indexOf(b.getUri()) >= 0) {
				intent.putExtra("selecttype", "0");

			} else {
				intent.putExtra("selecttype", "1");

			}
		}
		adapter.activity.startActivityForResult(intent, 146);
	}
}
