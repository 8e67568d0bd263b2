/*
 * Shows users grouped by a PinyinGroupedList built from the user list. It reuses the row and
 * header views of UserBaseAdapter and only hides each row's sname text.
 */
package com.lornevel.hs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.holder.ContactActionHolder;
import com.lornevel.hs.event.PinyinGroupedList;

import java.util.List;

public class UserAdapter extends UserBaseAdapter<PinyinGroupedList>{

	public UserAdapter(Context context) {
		super(context);

	}

	@Override
	protected PinyinGroupedList createModel(List<UserBean> users) {
		return wrapUsers(users);
	} 
     
	protected PinyinGroupedList wrapUsers(List<UserBean> users) {
		return new PinyinGroupedList(users);
	}

	@Override
	public View getChildView(final int groupPosition,
			final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Relies on the parent having stored a ContactActionHolder in the tag. Hiding the phone
		// view on every bind keeps recycled rows consistent.
		convertView = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
		ContactActionHolder holder = (ContactActionHolder)convertView.getTag();
		holder.phone.setVisibility(View.GONE);
		return convertView;

	}
}
