/*
 * Applies a school-kind choice from a list dialog: the chosen index goes into the button's tag,
 * then into the search bean and the label text, then the dialog closes.
 */
package com.lornevel.hs.activity.video;

import com.lornevel.hs.view.ListDialog;
import com.lornevel.hs.view.ListItemListener;

/**
 * 学校性质选择提交事件
 */
class SchoolKindSelectListener implements ListItemListener {

	final SchoolKindSelectClickListener holder;

	SchoolKindSelectListener(SchoolKindSelectClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onItemSelected(ListDialog dialog, int position) {
		holder.owner.bSkind.setTag(position);
		// The same position indexes both schoolKindValues and schoolKindItems, so the two arrays
		// must stay parallel and at least position + 1 long.
		holder.owner.videoSearchBean.setSkind(holder.owner.schoolKindValues[position]);
		holder.owner.tvSkind.setText(holder.owner.schoolKindItems[position]);
		dialog.dismiss();
	}

}
