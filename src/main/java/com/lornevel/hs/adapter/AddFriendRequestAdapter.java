/*
 * Binds add-friend request rows in a two-level list on top of the row view that RequestAdapter
 * builds. The raw item list goes to an AddFriendSection for grouping. Each row shows the sender's
 * name, avatar, second name and an optional message. Depending on the request type, a row shows
 * either a status label or an option button, and the button's taps go to the adapter's
 * buttonListener.
 */
package com.lornevel.hs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.AddFriendBean;
import com.lornevel.hs.holder.UserDetailHolder;
import com.lornevel.hs.event.AddFriendSection;
import com.lornevel.hs.event.SectionBase;
import com.lornevel.hs.util.PhotoLoader;

import java.util.List;

/**
 * 用于显示好友添加请求的适配器
 * 
 */
public class AddFriendRequestAdapter extends RequestAdapter {

	@SuppressWarnings("rawtypes")
	public AddFriendRequestAdapter(Context context) {
		super(context);
	}

	/**
	 * The raw list is passed on unchecked, so its elements must be AddFriendBean; otherwise the
	 * cast in getChildView throws ClassCastException.
	 */
	@Override
	@SuppressWarnings("rawtypes")
	protected SectionBase createModel(List models) {
		return createAddFriendModel(models);
	}

	@SuppressWarnings("rawtypes")
	protected AddFriendSection createAddFriendModel(List<AddFriendBean> users) {
		return new AddFriendSection(users);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// The super call must run first: it supplies the row view, and that view's tag is cast to
		// UserDetailHolder below.
		convertView = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
		AddFriendBean user = (AddFriendBean) ((List) children.get(groupPosition)).get(childPosition);
		UserDetailHolder holder = (UserDetailHolder) convertView.getTag();

		holder.nickname.setText(user.getRealname());
		PhotoLoader.displayMaleAvatar(user.getLogo(), holder.avatar2);

		holder.realname.setText(user.getSname());

		// A null or empty message hides the whole container, so a recycled row never shows an
		// earlier request's message.
		if (TextUtils.isEmpty(user.getMsg())) {
			holder.container.setVisibility(View.GONE);
		} else {
			holder.container.setVisibility(View.VISIBLE);
			holder.phone.setText(user.getMsg());
		}

		// Type "0" shows the status label and hides the button; any other value, including null,
		// shows the option button.
		if ("0".equals(user.getType())) {
			holder.actionButton.setVisibility(View.GONE);
			holder.status.setVisibility(View.VISIBLE);
		} else {
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText(context.getString(R.string.label_option));
			holder.status.setVisibility(View.GONE);
			// A new listener is bound on every bind, so a recycled row reports its current group
			// and child positions.
			holder.actionButton.setOnClickListener(new AddFriendRequestClickListener(this, groupPosition, childPosition));
		}

		return convertView;
	}
}
