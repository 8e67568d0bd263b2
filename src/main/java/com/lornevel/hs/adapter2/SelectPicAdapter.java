/*
 * Grid adapter for picking pictures from one folder, each cell showing the image and a select
 * icon. The selection lives in a static list of picture URIs shared by all instances.
 * selectedCount and selectedText are per-instance copies rebuilt from that list in the
 * constructor, and PictureSelectListener, toggleSelection, resetSelection and clearSelection must
 * keep all three in step. bindHolder resets each cell to its default look, attaches the select and
 * open listeners, then applies the selected look to URIs already in the list. The two listener
 * classes read and write the package-private fields directly.
 */
package com.lornevel.hs.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.sys.SysChoicePicActivity;
import com.lornevel.hs.util.ImageUtils;
import com.lornevel.hs.view.ViewHolder;

import java.util.LinkedList;
import java.util.List;

public class SelectPicAdapter extends HolderAdapter<String> {
	/**
	 * Because it is static, picks outlive any one adapter, for example when another folder's
	 * adapter replaces this one; resetSelection and clearSelection empty it.
	 */
	public static List<String> selectedPaths = new LinkedList<String>();
	int maxCount = 0;
	Context context2;
	int selectedCount = 0;
	Button confirmButton;
	String folder;
	 SysChoicePicActivity activity;
	/**
	 * Each selected URI followed by a comma, e.g. "a,b,". PictureOpenListener searches it with
	 * indexOf.
	 */
	String selectedText="";
	public SelectPicAdapter(SysChoicePicActivity activity,Context context, List<String> items,int layoutResource, String folder, Button confirmButton,int maxCount) {
		super(context, items, layoutResource);
		this.activity = activity;
		this.context2 = context;
		this.folder = folder;
		this.confirmButton = confirmButton;
		this.maxCount = maxCount;
		// Picks made in other folders count toward the cap.
		for (String path : selectedPaths) {
			selectedCount++;
			selectedText = selectedText + path + ",";
		}
	}
	public String getSelectedText(){
		return selectedText;
	}

	@Override
	public void bindHolder(ViewHolder holder, String item) {
		// The placeholder and unselected icon are set first, so a cell starts unselected, and only
		// the membership check below marks it selected.
		holder.setImageResource2(R.id.id_item_image,R.drawable.sys_pictures_no);
		holder.setImageResource2(R.id.id_item_select,R.drawable.sys_picture_unselected);
		holder.setImageUrl(R.id.id_item_image, folder +"/" +  item);
		final ImageView imageView = (ImageView)holder.getView(R.id.id_item_image);
		final ImageView selectIcon = (ImageView)holder.getView(R.id.id_item_select);
		// The dim filter is cleared here and set again below only for pictures already picked.
		imageView.setColorFilter(null);
		// Each bind attaches new listeners that capture this cell's file name.
		selectIcon.setOnClickListener(new PictureSelectListener(this,item,imageView,selectIcon));
		imageView.setOnClickListener(new PictureOpenListener(this,item));
		// The check uses the ImageUtils.toUri form, the same form the listeners store in
		// selectedPaths.
		if (selectedPaths.contains(ImageUtils.toUri(folder +"/" +  item))) {
			selectIcon.setImageResource(R.drawable.sys_pictures_selected);
			imageView.setColorFilter(Color.parseColor("#77000000"));
		}
	}

	/**
	 * Applies a selection for a path that must already be in stored URI form. A state of "0"
	 * unselects, and any other value selects, subject to the maxCount cap. Unlike
	 * PictureSelectListener, it does not check list membership first, so the caller picks the
	 * direction.
	 */
	public void toggleSelection(String path,String state,ImageView imageView,ImageView selectIcon) {
		if(state.equals("0")){
			selectedPaths.remove(path);
			selectIcon.setImageResource(R.drawable.sys_picture_unselected);
			imageView.setColorFilter(null);
			selectedCount--;
			selectedText= selectedText.replace(path+",","");
		}else{
			if(selectedCount==maxCount){
				Toast.makeText(context2, context2.getResources().getString((R.string.todomorethan))+maxCount+context2.getResources().getString((R.string.photoscanchoose)),Toast.LENGTH_SHORT).show();
			}else {
				selectedPaths.add(path);
				selectIcon.setImageResource(R.drawable.sys_pictures_selected);
				imageView.setColorFilter(Color.parseColor("#77000000"));
				selectedCount++;
				selectedText= selectedText +path+",";
			}
		}
		confirmButton.setText(context2.getResources().getString((R.string.confirm))+"("+selectedCount+"/"+maxCount+")");
	}
	/**
	 * Empties the shared list and both counters, then rewrites the label to show 0 of maxCount.
	 * clearSelection does the same without touching the button.
	 */
	public void resetSelection(){
		selectedCount = 0;
		selectedText = "";
		selectedPaths.clear();
		confirmButton.setText(context2.getResources().getString((R.string.confirm))+"("+selectedCount+"/"+maxCount+")");
	}
	public void clearSelection(){
		selectedCount = 0;
		selectedText = "";
		selectedPaths.clear();
	}

	/**
	 * The folder list opened over the grid: the cells are redrawn with the picks made so far,
	 * which are kept across folders.
	 */
	public void onPopupShown() {
		// Rebinds the cells so their marks match selectedPaths.
		notifyDataSetChanged();
	}
}
