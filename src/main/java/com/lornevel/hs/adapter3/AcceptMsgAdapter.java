/*
 * Fills a list of received messages, where each row shows the sender, the message title, a
 * formatted time, an avatar and an unread marker. Taps and long presses on a row are forwarded to
 * the listeners held by the base adapter. Row views are reused through a BaseRichHolder stored in
 * the view's tag, so the lookups by id run only when a row is first inflated.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.holder.BaseRichHolder;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.util.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class AcceptMsgAdapter extends BaseListAdapter<MsgBean> {
	

	public AcceptMsgAdapter(Context context, ListView listview) {
		super(context, listview);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseRichHolder holder;
		if (null == convertView) {
			convertView =  inflater.inflate(R.layout.wxt_accept_listitem, null); // 已接收消息列表项布局
			holder = new BaseRichHolder();
			holder.rightIcon = (ImageView) convertView.findViewById(R.id.ivRead);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.civLogo);
			holder.title = (TextView) convertView.findViewById(R.id.tvName);
			holder.subtitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.statusText = (TextView) convertView.findViewById(R.id.tvTime);
			convertView.setTag(holder);
		}
		else {
			holder = (BaseRichHolder) convertView.getTag();
		}

		MsgBean bean = items.get(position);

		// holder.label keeps the message id so code holding the row view can tell which message it
		// shows.
		holder.label = bean.getMid();
		//是否有未读消息
		if ("1".equals(bean.getIsread())) {
			// A value of "1" marks the message as read and hides the marker; any other value,
			// including null, shows it.
			holder.rightIcon.setVisibility(View.GONE);
			holder.rightIcon.setBackgroundResource(R.drawable.wxt_type_read);
		} else {
			holder.rightIcon.setVisibility(View.VISIBLE);
			holder.rightIcon.setBackgroundResource(R.drawable.wxt_type);
		}
		//发件人nick 标题 时间 头像
		if (bean.getRealname() !=null &&  !"".equals(bean.getRealname())) {
			// The real name is preferred; the nickname is shown only when the real name is null or
			// empty.
			holder.title.setText(bean.getRealname());
		} else{
			holder.title.setText(bean.getNickname());
		}
		holder.subtitle.setText(bean.getTitle());
		holder.statusText.setText(TimeUtils.formatRelativeOrMonthDay(bean.getTime(), context));
		PhotoLoader.displayMaleAvatar(bean.getLogo(), holder.avatar);
		// New listeners are set on every bind because a reused row may now show a different
		// position, and each listener captures the position the row shows now.
		convertView.setOnClickListener(new AcceptMsgItemClickListener(this, position));
		convertView.setOnLongClickListener(new AcceptMsgItemLongClickListener(this, position));
		
		return convertView;
	}

}
