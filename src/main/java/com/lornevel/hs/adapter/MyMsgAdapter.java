/*
 * Binds the user's own notifications as rows showing only a title and a relative time, under
 * MsgGroupAdapter's date headers. Taps go through MyMsgClickListener to childClickListener.
 */
package com.lornevel.hs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.holder.BaseRichHolder;
import com.lornevel.hs.util.TimeUtils;

import java.util.List;

/**
 * 用于显示我的通知的适配器，不同的地方可以实现相应的ViewHolder来显示相应的样式
 *
 */
public class MyMsgAdapter extends MsgGroupAdapter {

	public MyMsgAdapter(Context context) {
		super(context);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		BaseRichHolder holder;

		// This layout has no avatar or name views, so only the title and time views are looked up,
		// and the holder's other view fields are not assigned here.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.cell_wxt_my, null);
			holder = new BaseRichHolder();
			holder.subtitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.statusText = (TextView) convertView.findViewById(R.id.tvTime);
			convertView.setTag(holder);
		} else {
			holder = (BaseRichHolder) convertView.getTag();
		}

        final MsgBean msg = (MsgBean) ((List) children.get(groupPosition)).get(childPosition);
        holder.label = msg.getMid();

        holder.subtitle.setText(msg.getTitle());
        holder.statusText.setText(TimeUtils.formatRelativeTime(msg.getTime(), context));

        // The listener is rebuilt on each bind, so recycled rows report their current positions.
        convertView.setOnClickListener(new MyMsgClickListener(this, groupPosition, childPosition));
        return convertView;

    }
}
