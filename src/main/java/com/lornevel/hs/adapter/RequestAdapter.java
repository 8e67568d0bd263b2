/*
 * Lays out friend request rows, each an AddFriendBean, under titled headers, with the group model
 * type chosen by a subclass. getChildView inflates the request row layout and caches its views in
 * a UserDetailHolder on the row's tag. getGroupView shows the group title and sends header taps
 * through RequestGroupClickListener to the adapter's group callback.
 */
package com.lornevel.hs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.AddFriendBean;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.holder.CheckableItemHolder;
import com.lornevel.hs.holder.UserDetailHolder;
import com.lornevel.hs.event.SectionBase;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RequestAdapter<G extends SectionBase> extends BaseGroupAdapter<AddFriendBean, GroupBean, G> {

	/**
	 * Protected so subclasses can reach it. It stays null until setButtonListener is called.
	 */
	protected RequestButtonClickListener buttonListener;
	
	public RequestAdapter(Context context) {
		super(context);

	}

	public void setButtonListener(RequestButtonClickListener buttonListener) {
		this.buttonListener = buttonListener;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		UserDetailHolder holder;
		// Views are looked up only when a row is first inflated. A recycled row brings its holder
		// back from the tag, so the tag on these rows must always be a UserDetailHolder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_user_4_req, null);
			holder = new UserDetailHolder();
			holder.actionButton = (Button) convertView.findViewById(R.id.bConfirm);
			holder.nickname = (TextView) convertView.findViewById(R.id.tvName);
			holder.realname = (TextView) convertView.findViewById(R.id.tvSchool);
			holder.avatar2 = (CircleImageView) convertView.findViewById(R.id.civLogo);
			holder.phone = (TextView) convertView.findViewById(R.id.tvMessage);
			holder.status = (TextView)convertView.findViewById(R.id.letter_tv);
			holder.container = (RelativeLayout)convertView.findViewById(R.id.down_rl);
			convertView.setTag(holder);
		} else
			holder = (UserDetailHolder) convertView.getTag();
		
		AddFriendBean body = children.get(groupPosition).get(childPosition);
		return convertView;

	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.cell_header_4_friend, null);

		GroupBean item = groups.get(groupPosition);

		// A new header holder is built on each call and replaces the tag, so header views never
		// carry an old one forward.
		CheckableItemHolder holder = new CheckableItemHolder();
		holder.label2 = (TextView) convertView.findViewById(R.id.tvHeadTitle);
		holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbSelect);
		  
		holder.label2.setText(item.getTitle());

		convertView.setTag(holder);
		convertView.setOnClickListener(new RequestGroupClickListener(this, groupPosition));
		return convertView;	 	
	}

}
