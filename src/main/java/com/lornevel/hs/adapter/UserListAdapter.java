/*
 * Shows the friend list grouped by a PinyinGroupedList built from the raw user list, with row
 * views taken unchanged from FriendAdapter.
 */
package com.lornevel.hs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.event.PinyinGroupedList;
import com.lornevel.hs.event.SectionBase;

import java.util.List;

/**
 * 用于显示好友列表的适配器
 * 
 */
public class UserListAdapter extends FriendAdapter {

	public UserListAdapter(Context context) {
		super(context);
	}

	@Override
	protected SectionBase createModel(List models) {
		return createUserListModel(models);
	}

	protected PinyinGroupedList createUserListModel(List<UserBean> users) {
		return new PinyinGroupedList(users);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Adds nothing to the parent's row view; the override only passes the call through.
		convertView = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
		return convertView;
	}
}
