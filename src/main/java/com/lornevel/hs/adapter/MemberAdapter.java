/*
 * Renders member rows with a selection checkbox, grouped under titled headers. The selection lives
 * outside the adapter, in a map from group position to the set of chosen child positions.
 * createModel wraps the member list in a TxlMemberSection through the overridable wrapMembers
 * hook. Rows and headers only display the selection: their checkboxes ignore taps, and taps on a
 * whole row or header go to the adapter's callbacks.
 */
package com.lornevel.hs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.TxlMemberBean;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.holder.CheckableAvatarHolder;
import com.lornevel.hs.holder.CheckableItemHolder;
import com.lornevel.hs.event.TxlMemberSection;
import com.lornevel.hs.util.PhotoLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class MemberAdapter extends BaseGroupAdapter<TxlMemberBean, GroupBean, TxlMemberSection>{
	/**
	 * Maps a group position to the child positions chosen in that group. Both view methods read
	 * it, so it has to be set before the list is drawn.
	 */
	protected HashMap<Integer, HashSet<Integer>> selectedMap;
	/**
	 * When false, text is drawn in the lighter colour and checkboxes are disabled. The default is
	 * true.
	 */
	protected boolean selectable = true;

	public MemberAdapter(Context context) {
		super(context);

	}

	@Override
	protected TxlMemberSection createModel(List<TxlMemberBean> members) {
		return wrapMembers(members);
	} 
	
	public void setSelectedMap(HashMap<Integer, HashSet<Integer>> selectedMap) {
		this.selectedMap = selectedMap;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}
	
	/**
	 * Builds the section model from the member list. Subclasses can override it to return a
	 * different TxlMemberSection.
	 */
	protected TxlMemberSection wrapMembers(List<TxlMemberBean> members) {
		return new TxlMemberSection(members);
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		CheckableAvatarHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_member, null);
			holder = new CheckableAvatarHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbSelect);
			holder.name = (TextView) convertView.findViewById(R.id.tvName);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.civLogo);
			convertView.setTag(holder);
		} else
			holder = (CheckableAvatarHolder) convertView.getTag();
		
		TxlMemberBean u = children.get(groupPosition).get(childPosition);
		holder.position = childPosition;
		holder.label = u.getMid();
		holder.name.setText(u.getMname());
		if (selectable) {
			holder.name.setTextColor(context.getResources().getColor(R.color.c_text));
		} else {
			holder.name.setTextColor(context.getResources().getColor(R.color.c_text_light2));
		}
		// The avatar is hidden only when the logo equals the empty string. A null logo is not
		// equal to "", so it is still passed to the loader.
		if (!"".equals(u.getMlogo())) {
			holder.avatar.setVisibility(View.VISIBLE);
			PhotoLoader.displayMaleAvatar(u.getMlogo(), holder.avatar);
		} else
			holder.avatar.setVisibility(View.GONE);

		holder.checkBox.setEnabled(selectable);
		// The checkbox takes neither focus nor taps, so a tap anywhere on the row reaches the
		// row's listener. The box only mirrors selectedMap.
		holder.checkBox.setFocusable(false);
		holder.checkBox.setClickable(false);
		// A group with no entry in the map has nothing chosen. Example: with {0=[2]}, child 2 of
		// group 0 is checked and every child of group 1 is unchecked.
		if (selectedMap.get(groupPosition) == null)
			holder.checkBox.setChecked(false);
		else 
			holder.checkBox.setChecked(selectedMap.get(groupPosition).contains(childPosition));
		convertView.setOnClickListener(new MemberChildClickListener(this, groupPosition, childPosition));
		return convertView;

	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.cell_header, null);

		GroupBean item = groups.get(groupPosition);

		CheckableItemHolder holder = new CheckableItemHolder();
		holder.label2 = (TextView) convertView.findViewById(R.id.tvHeadTitle);
		holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbSelect);
		  
		holder.label2.setText(item.getTitle());
		if (selectable)			
			holder.label2.setTextColor(context.getResources().getColor(R.color.c_text));
		else			
			holder.label2.setTextColor(context.getResources().getColor(R.color.c_text_light2));

		holder.checkBox.setVisibility(View.VISIBLE);
		holder.checkBox.setEnabled(selectable);
		holder.checkBox.setFocusable(false);
		holder.checkBox.setClickable(false);
		// The header counts as checked whenever the map holds any set for the group, even an empty
		// one. It does not check whether every child is chosen.
		holder.checkBox.setChecked(selectedMap.get(groupPosition) != null);
		convertView.setTag(holder);
		convertView.setOnClickListener(new MemberGroupClickListener(this, groupPosition));
		return convertView;	 	
	}
}
