/*
 * Lists schools for a search screen, with a filter that narrows the shown items from the base
 * adapter's sourceItems by name or by pinyin. The row whose sid equals the selected id gets the
 * theme's single-choice indicator, which is read once in the constructor. Taps and long presses
 * are forwarded with the row position through the base adapter's listeners.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.SchoolBean;
import com.lornevel.hs.holder.AvatarCheckHolder;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.util.PinyinHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找园所适配器。
 */
public class SchoolAdapter extends BaseListAdapter<SchoolBean> {
	private String selectedId;
	private Drawable checkDrawable;

	public SchoolAdapter(Context context) {
		super(context);

		final int[] attrs = { android.R.attr.listChoiceIndicatorSingle };
		// The TypedArray is recycled as soon as the drawable is read, since it is a pooled
		// resource.
		TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
		checkDrawable = ta.getDrawable(0);
		ta.recycle();
	}

	public void setSelectedId(String selectedId) {
		this.selectedId = selectedId;
	}

	/**
	 * 过滤
	 * 
	 * @param keyword
	 */
	public void filter(String keyword) {
		List<SchoolBean> newItems = new ArrayList<SchoolBean>();
		// When sourceItems is null nothing changes and the list is not refreshed.
		if (sourceItems != null) {
			for (SchoolBean item : sourceItems) {
				// A null or empty keyword keeps every source item, which restores the full list.
				if (keyword != null && !"".equals(keyword)) {
					// Lower-casing applies only to the pinyin test, and the name test uses the
					// keyword as typed: for "Ab", either the pinyin of the name contains "ab" or
					// the name contains "Ab".
					String str = keyword.toLowerCase();
					// 包含或拼音包含
					if (PinyinHelper.toPinyin(item.getSname()).contains(str) || item.getSname().contains(keyword)) {
						newItems.add(item);
					}
				}
				else {
					newItems.add(item);
				}
			}
			// items is replaced by a new list while sourceItems is left untouched, so each filter
			// starts again from the full set and keeps its order.
			items = newItems;
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AvatarCheckHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.cell_school, null);
			holder = new AvatarCheckHolder();
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.civLogo);
			holder.checkedText = (CheckedTextView) convertView.findViewById(R.id.ctvName);
			convertView.setTag(holder);
		}
		else {
			holder = (AvatarCheckHolder) convertView.getTag();
		}

		SchoolBean bean = items.get(position);

		holder.position = position;
		// label keeps the school id for code that reads the holder.
		holder.label = bean.getSid();

		holder.checkedText.setText(bean.getSname());

		if (bean.getSid().equals(selectedId)) {
			holder.checkedText.setCheckMarkDrawable(checkDrawable);
			holder.checkedText.setChecked(true);
		}
		else {
			// A null drawable clears the mark on a reused row that last showed the selected
			// school.
			holder.checkedText.setCheckMarkDrawable(null);
		}

		PhotoLoader.displayDefaultAvatar(bean.getLogo(), holder.avatar);

		convertView.setOnClickListener(new SchoolItemClickListener(this, position));
		convertView.setOnLongClickListener(new SchoolItemLongClickListener(this, position));

		return convertView;
	}
}
