/*
 * Renders users under titled headers for a group model type chosen by a subclass, showing each
 * user's real name, sname text, avatar and a kind label. getChildView caches row views in a
 * ContactActionHolder on the tag and attaches fresh click and long-click forwarders on each bind.
 * getGroupView shows the title and forwards header taps. UserAdapter calls getChildView and then
 * adjusts the holder, so the tag and field layout here are shared with it.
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

public abstract class UserBaseAdapter<G extends SectionBase> extends BaseGroupAdapter<UserBean, GroupBean, G> {

	/**
	 * Protected button callback. It stays null until setButtonListener is called.
	 */
	protected UserButtonClickListener buttonListener;
	
	public UserBaseAdapter(Context context) {
		super(context);

	}

	/**
	 * Maps kind to a string resource: 1 to label_student, 2 to label_teacher, 3 to label_parent
	 * and 4 to label_school. Any other value, such as 0 or 5, maps to none. The empty starting
	 * value is always overwritten by one of the branches.
	 */
	private String getKindLabel(int kind) {
		String kindStr = "";
		switch (kind) {
		case 1:
			kindStr = context.getString(R.string.label_student);
			break;
		case 2:
			kindStr = context.getString(R.string.label_teacher);
			break;
		case 3:
			kindStr = context.getString(R.string.label_parent);
			break;
		case 4:
			kindStr = context.getString(R.string.label_school);
			break;
		default:
			kindStr = context.getString(R.string.none);
			break;
		}
		return kindStr;
	}

	public void setButtonListener(UserButtonClickListener buttonListener) {
		this.buttonListener = buttonListener;
	}

	@Override
	public View getChildView(final int groupPosition,
			final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ContactActionHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_user, null);

			holder = new ContactActionHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbSelect);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.civLogo);
			holder.name = (TextView) convertView.findViewById(R.id.tvName);
			holder.phone = (TextView) convertView.findViewById(R.id.tvSchool);
			holder.status = (TextView) convertView.findViewById(R.id.tvUserKind);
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
		holder.status.setText(getKindLabel(u.getKind()));
		PhotoLoader.displayMaleAvatar(u.getLogo(), holder.avatar);
		// Listeners are replaced on every bind so a recycled row reports the positions it now
		// shows, not the ones it was first bound to.
		convertView.setOnClickListener(new UserChildClickListener(this, groupPosition, childPosition));
		convertView.setOnLongClickListener(new UserChildLongClickListener(this, groupPosition, childPosition)); 
		return convertView;

	}
	
	

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.cell_header, null);

		GroupBean item = groups.get(groupPosition);

		// A new holder replaces the header tag on each call rather than being reused.
		CheckableItemHolder holder = new CheckableItemHolder();
		holder.label2 = (TextView) convertView.findViewById(R.id.tvHeadTitle);
		holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbSelect);
		  
		holder.label2.setText(item.getTitle());

		convertView.setTag(holder);
		convertView.setOnClickListener(new UserGroupClickListener(this, groupPosition));
		return convertView;	 	
	}

}
