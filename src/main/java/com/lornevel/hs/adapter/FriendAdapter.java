/*
 * Renders a two-level expandable list of users under titled headers, reading rows from the
 * children and groups lists of BaseGroupAdapter, with the group model type chosen by a subclass.
 * Each child row shows a user's real name, the sname text and an avatar, and each header shows the
 * group title. Taps and long taps are not handled here. They are passed, with the positions
 * captured at bind time, through small listener objects to whatever callbacks are set on the
 * adapter.
 */
package com.lornevel.hs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.holder.CheckableItemHolder;
import com.lornevel.hs.holder.ContactActionHolder;
import com.lornevel.hs.event.SectionBase;
import com.lornevel.hs.util.PhotoLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FriendAdapter<G extends SectionBase> extends BaseGroupAdapter<UserBean, GroupBean, G>{


	public FriendAdapter(Context context) {
		super(context);

	}

	@Override
	public View getChildView(final int groupPosition,
			final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ContactActionHolder holder;
		// A fresh row is inflated and its views are looked up only once. The holder stored in the
		// tag lets recycled rows skip the findViewById calls.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_user_4_friend, null);

			holder = new ContactActionHolder();			
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbSelect);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.civLogo);
			holder.name = (TextView) convertView.findViewById(R.id.tvName);
			holder.phone = (TextView) convertView.findViewById(R.id.tvSchool);
			holder.actionButton = (Button) convertView.findViewById(R.id.bConfirm);
			holder.remark = (TextView) convertView.findViewById(R.id.tvMessage);
			convertView.setTag(holder);
		} else
			holder = (ContactActionHolder) convertView.getTag();
		
		UserBean u = children.get(groupPosition).get(childPosition);
		holder.position = childPosition;
		holder.label = u.getUid();
		holder.name.setText(u.getRealname());
		holder.phone.setText(u.getSname());
		PhotoLoader.displayMaleAvatar(u.getLogo(), holder.avatar);
		// New listeners are attached on every bind because a recycled row may now sit at a
		// different position. Keeping the old ones would report the previous row's positions.
		convertView.setOnClickListener(new FriendChildClickListener(this, groupPosition, childPosition));
		convertView.setOnLongClickListener(new FriendChildLongClickListener(this, groupPosition, childPosition)); 
		return convertView;

	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.cell_header_4_friend, null);

		GroupBean item = groups.get(groupPosition);

		CheckableItemHolder holder = new CheckableItemHolder();
		holder.label2 = (TextView) convertView.findViewById(R.id.tvHeadTitle);
		holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbSelect);
		  
		holder.label2.setText(item.getTitle());

		convertView.setTag(holder);
		convertView.setOnClickListener(new FriendGroupClickListener(this, groupPosition));
		return convertView;	 	
	}

}
