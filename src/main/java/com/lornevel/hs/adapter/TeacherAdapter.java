/*
 * Renders teachers grouped under titled headers, wrapping the teacher list in a TeacherSection
 * through the overridable wrapTeachers hook. Each row shows the teacher's duty, real name and
 * avatar. A tap on a row goes through TeacherChildClickListener to the adapter's child callback.
 * Rows have no long-tap handling and headers have no click handling.
 */
package com.lornevel.hs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.TeacherBean;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.holder.AvatarTextHolder;
import com.lornevel.hs.event.TeacherSection;
import com.lornevel.hs.util.PhotoLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeacherAdapter extends BaseGroupAdapter<TeacherBean, GroupBean, TeacherSection>{

	public TeacherAdapter(Context context) {
		super(context);

	}

	@Override
	protected TeacherSection createModel(List<TeacherBean> teachers) {
		return wrapTeachers(teachers);
	} 
	
	protected TeacherSection wrapTeachers(List<TeacherBean> teachers) {
		return new TeacherSection(teachers);
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		AvatarTextHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_teacher, null);
			holder = new AvatarTextHolder();
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.civLogo);
			// The holder's name field shows the duty (tvDuty), and its detail field shows the real
			// name (tvName).
			holder.name = (TextView) convertView.findViewById(R.id.tvDuty);
			holder.detail = (TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(holder);
		} else
			holder = (AvatarTextHolder) convertView.getTag();
		
		TeacherBean u = children.get(groupPosition).get(childPosition);
		holder.position = childPosition;
		holder.name.setText(u.getDuty());
		holder.detail.setText(u.getRealname());
		PhotoLoader.displayMaleAvatar(u.getLogo(), holder.avatar);
		// The listener is rebound on every call so a recycled row reports its current positions.
		convertView.setOnClickListener(new TeacherChildClickListener(this, groupPosition, childPosition));
		return convertView;

	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.cell_header, null);

		GroupBean item = groups.get(groupPosition);

		TextView tv = (TextView) convertView.findViewById(R.id.tvHeadTitle);
		tv.setText(item.getTitle()); 
		// Header tags hold the group's index value rather than a holder object.
		convertView.setTag(item.getIndex());
		return convertView;	 	
	}

}
