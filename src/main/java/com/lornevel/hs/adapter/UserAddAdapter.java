/*
 * Lists users grouped by a FriendGroupedList built with the context, and adds an add-friend button
 * to each row on top of UserBaseAdapter's view. Button taps reach buttonListener through
 * UserAddClickListener, carrying the row's positions.
 */
package com.lornevel.hs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.holder.ContactActionHolder;
import com.lornevel.hs.event.FriendGroupedList;
import com.lornevel.hs.event.SectionBase;

import java.util.List;

/**
 * 用于显示非好友列表的适配器
 *
 */
public class UserAddAdapter extends UserBaseAdapter {

	public UserAddAdapter(Context context) {
		super(context);
	}

	@Override
	protected SectionBase createModel(List models) {
		return createUserModel(models);
	}

	protected FriendGroupedList createUserModel(List<UserBean> users) {
		return new FriendGroupedList(users, context);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ContactActionHolder holder;

		// 先获取其它层的数据
		convertView = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
		holder = (ContactActionHolder) convertView.getTag();

		// 再更新自身的数据
		UserBean user = (UserBean) ((List) children.get(groupPosition)).get(childPosition);

		// A friend value of 1 hides the button, and any other value shows it. The label and
		// listener are set in both cases, so a recycled row whose button becomes visible again has
		// current values.
		if (user.getFriend() == 1) {
			holder.actionButton.setVisibility(View.GONE);
		} else {
			holder.actionButton.setVisibility(View.VISIBLE);
		}
		holder.actionButton.setText(context.getString(R.string.label_add_friend));
		holder.actionButton.setOnClickListener(new UserAddClickListener(this, groupPosition, childPosition));
		return convertView;
	}
}
