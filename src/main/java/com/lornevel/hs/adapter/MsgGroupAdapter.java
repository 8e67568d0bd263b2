/*
 * Shared base for notification adapters. createModel wraps the flat MsgBean list in a
 * DateGroupedList, and getGroupView shows each GroupBean section's title in a header cell.
 * Subclasses supply only the row view.
 */
package com.lornevel.hs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.event.DateGroupedList;
import com.lornevel.hs.event.SectionBase;

import java.util.List;

/**
 * 用于显示通知的适配器，不同的地方可以实现相应的ViewHolder来显示相应的样式
 * 
 */
@SuppressWarnings("unchecked")
public abstract class MsgGroupAdapter extends BaseGroupAdapter {
	
	public MsgGroupAdapter(Context context) {
		super(context);
	}

	@Override
	protected SectionBase createModel(List models) {
		return createMsgModel(models);
	}

	/**
	 * Unchecked at runtime: every element must be a MsgBean, or the row casts in subclasses fail.
	 */
	protected DateGroupedList createMsgModel(List<MsgBean> msgs) {
		return new DateGroupedList(msgs);
	}
	
	@Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_header, null);
        }

        final GroupBean group = (GroupBean) groups.get(groupPosition);
        final TextView headTitle = (TextView) convertView.findViewById(R.id.tvHeadTitle);
        headTitle.setText(group.getTitle());
        // The header's tag is the section index boxed as an Integer, not a view holder.
        convertView.setTag(Integer.valueOf(group.getIndex()));

        return convertView;
    }
}
