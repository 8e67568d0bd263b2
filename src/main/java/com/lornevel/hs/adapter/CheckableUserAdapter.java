/*
 * Shows users in pinyin-grouped sections, with a check box on each header and row that reflects a
 * selection map supplied by the caller. The map keys a group position to the set of checked child
 * positions. A header shows checked when its group has any entry, and a row when its child
 * position is in that group's set. The boxes are made non-focusable and non-clickable, so they
 * only display state.
 */
package com.lornevel.hs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.holder.CheckableItemHolder;
import com.lornevel.hs.holder.ContactActionHolder;
import com.lornevel.hs.event.PinyinGroupedList;
import com.lornevel.hs.event.SectionBase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 用于显示可选中好友的适配器
 *
 */
@SuppressWarnings("unchecked")
public class CheckableUserAdapter extends UserBaseAdapter {

	/**
	 * Must be set through setCheckedChildren before any view is bound, since both view methods
	 * read it without a null check.
	 */
	protected HashMap<Integer, HashSet<Integer>> checkedChildren;

	public CheckableUserAdapter(Context context) {
		super(context);
	}
	
	@Override
	protected SectionBase createModel(List models) {
		return createUserListModel(models);
	}
	
	public void setCheckedChildren(HashMap<Integer, HashSet<Integer>> nodes) {
		checkedChildren = nodes;
	}

	protected PinyinGroupedList createUserListModel(List<UserBean> users) {
		return new PinyinGroupedList(users);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ContactActionHolder holder;

		// 先获取其它层的数据
		convertView = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
		holder = (ContactActionHolder) convertView.getTag();

		// 再更新自身的数据
		holder.checkBox.setFocusable(false);
		holder.checkBox.setClickable(false);
		holder.checkBox.setVisibility(View.VISIBLE);
		
		// A group with no set reads as unchecked. Example: with the map {0 -> {2}}, only row 2 of
		// group 0 is checked.
		if (checkedChildren.get(groupPosition) == null) {
			holder.checkBox.setChecked(false);
		}else{
			holder.checkBox.setChecked(checkedChildren.get(groupPosition).contains(childPosition));			
		}
		
		return convertView;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		convertView = super.getGroupView(groupPosition, isExpanded, convertView, parent);
		CheckableItemHolder holder = (CheckableItemHolder) convertView.getTag();
		holder.checkBox.setVisibility(View.VISIBLE);
		holder.checkBox.setFocusable(false);
		holder.checkBox.setClickable(false);
		// A header is checked when its group has any entry in the map, even an empty set.
		holder.checkBox.setChecked(checkedChildren.get(groupPosition) != null);
		return convertView;
	}
}
