/*
 * Shows like and reply notifications in one list. The constructor's type picks the row layout and
 * which views each row binds: type 1 uses the reply layout with avatar, time and a kind icon, and
 * type 2 uses the like layout with a single icon. In either layout a message of kind 2 hides its
 * text and shows the like marker. addMsg and removeMsg change the base adapter's items and refresh
 * the list. A tap on a row goes to the item listener, while a tap on the name or avatar opens a
 * profile screen.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.bean.MsgRespBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.holder.BaseRichHolder;
import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.util.MsgBuilder;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.util.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 消息适配器，实现回复、点赞消息提示框内容展示功能。
 */
public class MsgAdapter extends BaseListAdapter<MsgBean> {
	/**
	 * 1 selects the reply layout and 2 the like layout; getView branches on the same value.
	 */
	protected int type;// 用于区分点赞/回复
	protected int layoutRes;

	public MsgAdapter(Context context, int type) {
		super(context);
		this.type = type;
		switch (type) {
		case 1:// 回复
			layoutRes = R.layout.cell_reply_normal;
			break;
		case 2:// 点赞
			layoutRes = R.layout.cell_reply_single;
			break;
		}
	}

	/**
	 * 添加消息到列表
	 *
	 * @param msgResp 返回消息
	 * @param kind 消息类型
	 */
	public void addMsg(MsgRespBean msgResp, int kind) {
		// Kind 2 builds a like message and any other kind builds a comment message, both from the
		// current session; inserting at index 0 puts the newest first.
		if (kind == 2) {// 点赞消息
			items.add(0, MsgBuilder.buildLikeMsg(msgResp, SessionManager.getInstance().getSession()));
		}
		else {// 回复消息
			items.add(0, MsgBuilder.buildCommentMsg(msgResp, SessionManager.getInstance().getSession()));
		}
		notifyDataSetChanged();
	}

	/**
	 * 删除消息列表中的消息
	 *
	 * @param index
	 */
	public void removeMsg(IndexValue index) {
		// Removes the entry the IndexValue points to, then redraws the list.
		items.remove(index.getIndex());
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseRichHolder holder;
		if (null == convertView) {
			// Each layout holds different views, so only the views of the chosen layout are looked
			// up; the others are left unset in the holder.
			convertView = inflater.inflate(layoutRes, null);
			holder = new BaseRichHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tvName);
			holder.timeText = (TextView) convertView.findViewById(R.id.tvContent);
			if (type == 2) {// 点赞
				holder.leftIcon = (ImageView) convertView.findViewById(R.id.ivUp);
			}
			else {// 回复
				holder.arrowIcon = (ImageView) convertView.findViewById(R.id.ivKind);
				holder.avatar = (CircleImageView) convertView.findViewById(R.id.civLogo);
				holder.statusText = (TextView) convertView.findViewById(R.id.tvTime);
			}
			convertView.setTag(holder);
		}
		else {
			holder = (BaseRichHolder) convertView.getTag();
		}

		MsgBean bean = items.get(position);

		// index stores the message kind and label the message id, for code that reads the holder
		// later.
		holder.position = position;
		holder.index = bean.getKind();
		holder.label = bean.getMid();
		holder.title.setText(bean.getNickname());
		// timeText is bound to the content view and carries the message text, not a time.
		holder.timeText.setText(bean.getText());
		if (type == 1) {// 回复
			holder.statusText.setText(TimeUtils.formatRelativeTime(bean.getTime(), context));
			PhotoLoader.displayMaleAvatar(bean.getLogo(), holder.avatar);
		}

		// With type 1, a kind 2 message shows the up_s icon and hides its text, while a kind 1
		// message shows comment_s and its text; visibility is set in both branches because the row
		// may be reused from the other kind.
		if (2 == bean.getKind()) {// 点赞消息
			if (type == 2) {// 点赞
				holder.leftIcon.setVisibility(View.VISIBLE);
			}
			else {// 回复
				holder.arrowIcon.setImageResource(R.drawable.up_s);
			}
			holder.timeText.setVisibility(View.GONE);
		}
		else {// 其他消息
			if (type == 2) {// 点赞
				holder.leftIcon.setVisibility(View.GONE);
			}
			else {// 回复
				holder.arrowIcon.setImageResource(R.drawable.comment_s);
			}
			holder.timeText.setVisibility(View.VISIBLE);
		}

		holder.title.setOnClickListener(new MsgNameClickListener(this, bean));
		// The avatar is looked up only in the type 1 branch, so type 2 rows get no avatar
		// listener.
		if (holder.avatar != null) {
			holder.avatar.setOnClickListener(new MsgLogoClickListener(this, bean));
		}
		convertView.setOnClickListener(new MsgItemClickListener(this, position));

		return convertView;
	}
}
