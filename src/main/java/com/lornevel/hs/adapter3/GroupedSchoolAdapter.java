/*
 * Shows schools grouped under headers in an expandable list, and marks the one school whose id
 * equals the selected id with the theme's single-choice indicator. The base adapter supplies the
 * groups and children lists that getGroupView and getChildView read. createModel turns a list of
 * schools into a SchoolSection through newGroupData, which subclasses can override. Child rows
 * reuse an AvatarTextCheckHolder kept in the view tag, and a tap on a child is forwarded with both
 * its group and child positions.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter.BaseGroupAdapter;
import com.lornevel.hs.bean.SchoolBean;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.event.SchoolSection;
import com.lornevel.hs.event.SectionBase;
import com.lornevel.hs.holder.AvatarTextCheckHolder;
import com.lornevel.hs.util.PhotoLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 分组二级列表适配器（园所）。
 */
public class GroupedSchoolAdapter extends BaseGroupAdapter {
	/**
	 * Id of the school to mark; null marks none, since String.equals(null) is false.
	 */
	private String selectedId;
	private Drawable checkDrawable;

	public GroupedSchoolAdapter(Context context) {
		super(context);

		// Reads the platform's single-choice indicator from the current theme so the mark matches
		// the system style; the TypedArray is recycled right after because it is a pooled
		// resource.
		final int[] attrs = { android.R.attr.listChoiceIndicatorSingle };
		TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
		checkDrawable = ta.getDrawable(0);
		ta.recycle();
	}

	@Override
	protected SectionBase createModel(List models) {
		return newGroupData(models);
	}

	/**
	 * 设置选中项id
	 * 
	 * @param selectedId
	 */
	public void setSelectedId(String selectedId) {
		// Only rows bound afterwards see the new id; the caller has to refresh the list for rows
		// already on screen to change.
		this.selectedId = selectedId;
	}

	/**
	 * 构造分组模型
	 * 
	 * @param models
	 */
	protected SchoolSection newGroupData(List<SchoolBean> models) {
		return new SchoolSection(models);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		AvatarTextCheckHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.cell_school_new, null);
			holder = new AvatarTextCheckHolder();
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.civLogo);
			holder.detail = (TextView) convertView.findViewById(R.id.tvDuty);
			holder.name = (TextView) convertView.findViewById(R.id.tvName);
			holder.checkedText = (CheckedTextView) convertView.findViewById(R.id.ctvName);
			convertView.setTag(holder);
		}
		else {
			holder = (AvatarTextCheckHolder) convertView.getTag();
		}

		// Each entry of children is itself the list of schools in that group, indexed by
		// childPosition.
		SchoolBean bean = (SchoolBean) ((List) children.get(groupPosition)).get(childPosition);

		holder.position = childPosition;
		holder.name.setText(bean.getSname());

		if (bean.getSid().equals(selectedId)) {
			holder.checkedText.setCheckMarkDrawable(checkDrawable);
			holder.checkedText.setChecked(true);
		}
		else {
			// Rows that are not selected get a null check-mark drawable, so a reused row that
			// showed the selected school loses its indicator.
			holder.checkedText.setCheckMarkDrawable(null);
		}

		PhotoLoader.displayMaleAvatar(bean.getLogo(), holder.avatar);

		convertView.setOnClickListener(new GroupedSchoolChildClickListener(this, groupPosition, childPosition));

		return convertView;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Header rows keep no holder, so the title view is looked up on every bind.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.cell_header, null);
		}

		GroupBean group = (GroupBean) groups.get(groupPosition);
		TextView text = (TextView) convertView.findViewById(R.id.tvHeadTitle);

		text.setText(group.getTitle());

		// The tag holds the group's index rather than a holder.
		convertView.setTag(group.getIndex());

		return convertView;
	}
}
