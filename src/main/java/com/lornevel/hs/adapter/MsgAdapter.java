/*
 * Binds notification rows under the date headers that MsgGroupAdapter provides. Each row shows the
 * sender's avatar and name, the message title and a relative time. Row taps reach
 * childClickListener through MsgClickListener, carrying the row's positions.
 */
package com.lornevel.hs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.holder.BaseRichHolder;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.util.TimeUtils;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 用于显示通知的适配器，不同的地方可以实现相应的ViewHolder来显示相应的样式
 *
 */
public class MsgAdapter extends MsgGroupAdapter {

	public MsgAdapter(Context context) {
		super(context);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		BaseRichHolder holder;

		if (null == convertView) {
			convertView = inflater.inflate(R.layout.cell_wxt_main, null);
			holder = new BaseRichHolder();
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.civLogo);
			holder.title = (TextView) convertView.findViewById(R.id.tvName);
			holder.subtitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.statusText = (TextView) convertView.findViewById(R.id.tvTime);
			convertView.setTag(holder);
		} else {
			holder = (BaseRichHolder) convertView.getTag();
		}

		// Children hold the MsgBean items that the date-grouped model produced in loadData, so
		// this raw cast matches them.
		final MsgBean msg = (MsgBean) ((List) children.get(groupPosition)).get(childPosition);
		holder.label = msg.getMid();
		
		// A non-empty real name is shown; a null or empty one falls back to the nickname.
		if (msg.getRealname() != null && !"".equals(msg.getRealname())) {
			holder.title.setText(msg.getRealname());
		} else {
			holder.title.setText(msg.getNickname());
		}

		holder.subtitle.setText(msg.getTitle());

		holder.statusText.setText(TimeUtils.formatRelativeTime(msg.getTime(), context));
		PhotoLoader.displayMaleAvatar(msg.getLogo(), holder.avatar);

		// A new listener is bound on each call, so a recycled row reports its current positions.
		convertView.setOnClickListener(new MsgClickListener(this, groupPosition, childPosition));
		return convertView;

	}
}
