/*
 * Toggles a picture's selection when its select icon is tapped, updating the state shared with the
 * adapter. The picture's URI, built from the folder plus the file name, is looked up in the static
 * selectedPaths list. If present it is removed; otherwise it is added, unless selectedCount
 * already equals maxCount, in which case a toast reports the cap. Both branches keep selectedCount
 * and the comma-joined selectedText in step with the list, and the confirm button label is
 * rewritten in every case.
 */
package com.lornevel.hs.adapter2;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lornevel.hs.R;
import com.lornevel.hs.util.ImageUtils;

class PictureSelectListener implements View.OnClickListener {
	final SelectPicAdapter adapter;
	final String path;
	final ImageView itemImage;
	final ImageView selectIcon;

	PictureSelectListener(SelectPicAdapter adapter, String path,
						   ImageView itemImage, ImageView selectIcon) {
		this.adapter=adapter;
		this.path = path;
		this.itemImage=itemImage;
		this.selectIcon = selectIcon;
	}

	public void onClick(View v) {
		if (SelectPicAdapter.selectedPaths.contains(ImageUtils.toUri(adapter.folder+ "/" +  path))) {
			SelectPicAdapter.selectedPaths.remove(ImageUtils.toUri(adapter.folder+ "/" +  path));
			selectIcon.setImageResource(R.drawable.sys_picture_unselected);
			itemImage.setColorFilter(null);
			adapter.selectedCount--;
			// selectedText stores each URI followed by a comma, so removing "uri," drops this
			// entry.
			adapter.selectedText= adapter.selectedText.replace(ImageUtils.toUri(adapter.folder+ "/" +  path)+",","");
		}else{
			// With maxCount 9 and 9 picks, this shows the toast and leaves the list, the count,
			// the text and the cell unchanged.
			if(adapter.selectedCount==adapter.maxCount){
				Toast.makeText(adapter.context2, adapter.context2.getResources().getString((R.string.todomorethan))+adapter.maxCount+adapter.context2.getResources().getString((R.string.photoscanchoose)),Toast.LENGTH_SHORT).show();
			}else {
				SelectPicAdapter.selectedPaths.add(ImageUtils.toUri(adapter.folder+ "/" +  path));
				selectIcon.setImageResource(R.drawable.sys_pictures_selected);
				// A semi-transparent black filter dims a selected cell, and it is cleared again on
				// unselect.
				itemImage.setColorFilter(Color.parseColor("#77000000"));
				adapter.selectedCount++;
				adapter.selectedText= adapter.selectedText +ImageUtils.toUri(adapter.folder+ "/" +  path)+",";
			}
		}
		// The label is the confirm string followed by the count and the cap, e.g. "(3/9)" for 3
		// picks of 9.
		adapter.confirmButton.setText(adapter.context2.getResources().getString((R.string.confirm))+"("+adapter.selectedCount+"/"+adapter.maxCount+")");
	}
}
