/*
 * Keeps like messages and reply messages in two separate lists and points the base adapter's items
 * at one of them, so one list view can switch between them. getItems splits a fresh list into the
 * two lists, and applyMode chooses which one is shown according to mode. The add and remove
 * methods edit one list and refresh singleCount and normalCount, which callers read directly.
 * getView and removeMsg act on whatever list items points at, so the shown list must be chosen
 * before removing by index.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 消息适配器，实现回复、点赞消息提示框内容展示功能。分开显示点赞和回复。
 */
public class SplitMsgAdapter extends BaseListAdapter<MsgBean> {
	/**
	 * 1 selects the reply layout and 2 the like layout; getView branches on the same value.
	 */
	protected int type;// 用于区分点赞/回复
	protected int layoutRes;
	/**
	 * Each method here that changes a list updates the matching count.
	 */
	public int singleCount = 0;// 点赞数量
	public int normalCount = 0;// 回复数量
	/**
	 * applyMode shows likes when this is 1 and replies for any other value.
	 */
	public int mode = 0;// 当前显示模式，点赞/回复

	private List<MsgBean> singleMsgs = new ArrayList<MsgBean>();
	private List<MsgBean> normalMsgs = new ArrayList<MsgBean>();

	public SplitMsgAdapter(Context context, int type) {
		super(context);
		this.type = type;
		switch (type) {
		case 1:// 回复
			layoutRes = R.layout.cell_reply_normal_new;
			break;
		case 2:// 点赞
			layoutRes = R.layout.cell_reply_single;
			break;
		}
	}

	/**
	 * Sorts a list newly given to setItems by kind: 2 goes to singleMsgs and 1 goes to normalMsgs.
	 * Other kinds are dropped. Afterwards items is the same list object as normalMsgs, so changes
	 * through items change the reply list, and later calls split nothing again.
	 */
	@Override
	public List getItems() {
		super.getItems();
		if (items != normalMsgs && items != singleMsgs) {
			singleMsgs = new ArrayList<MsgBean>();
			normalMsgs = new ArrayList<MsgBean>();
			// For example, kinds [1, 2, 2, 3] give singleCount 2 and normalCount 1.
			for (MsgBean bean : items) {
				int kind = bean.getKind();
				if (kind == 2) {
					singleMsgs.add(bean);
				}
				else if (kind == 1) {
					normalMsgs.add(bean);
				}
			}
		}
		// The counts are refreshed on every call, even when no split happens.
		singleCount = singleMsgs.size();
		normalCount = normalMsgs.size();
		return items = normalMsgs;// 默认显示回复
	}

	/**
	 * 添加点赞消息
	 *
	 * @param msg
	 *            点赞消息
	 */
	public void addSingleMsg(MsgBean msg) {
		// Added at the front so the newest like comes first; items is not moved, so the like
		// appears only while likes are the shown list.
		singleMsgs.add(0, msg);
		singleCount = singleMsgs.size();

		notifyDataSetChanged();
	}

	/**
	 * 添加消息到列表
	 *
	 * @param msgResp
	 *            返回消息
	 * @param kind
	 *            消息类型
	 */
	public void addMsg(MsgRespBean msgResp, int kind) {
		// Both branches point items at normalMsgs, so after this call the list shows replies
		// whatever mode holds.
		if (kind == 2) {// 点赞消息
			singleMsgs.add(0, MsgBuilder.buildLikeMsg(msgResp, SessionManager.getInstance().getSession()));
			singleCount = singleMsgs.size();
			items = normalMsgs;
		}
		else {// 回复消息
			normalMsgs.add(0, MsgBuilder.buildCommentMsg(msgResp, SessionManager.getInstance().getSession()));
			normalCount = normalMsgs.size();
			items = normalMsgs;
		}
	
		notifyDataSetChanged();
	}

	/**
	 * 删除消息列表中的消息（回复消息）
	 * 
	 * @param index
	 */
	public void removeMsg(IndexValue index) {
		// Removes from whichever list items points at, so the index must refer to the shown list;
		// both counts are then recomputed.
		items.remove(index.getIndex());
		singleCount = singleMsgs.size();
		normalCount = normalMsgs.size();
		notifyDataSetChanged();
	}

	/**
	 * 删除消息列表中的消息（点赞消息）
	 * 
	 * @param nickname
	 */
	public void removeByNickname(String nickname) {
		// A null or empty nickname changes nothing and does not refresh.
		if (!TextUtils.isEmpty(nickname)) {
			if (singleMsgs.size() > 0) {
				// Iterates over a copy because removing from singleMsgs while iterating it
				// directly throws ConcurrentModificationException; every like whose nickname
				// equals the given one is removed.
				List<MsgBean> msgList = new ArrayList<MsgBean>();
				msgList.addAll(singleMsgs);
				for (MsgBean msg : msgList) {
					String nname = msg.getNickname();
					if (nickname.equals(nname)) {
						singleMsgs.remove(msg);
					}
				}
			}
			singleCount = singleMsgs.size();
			notifyDataSetChanged();
		}
	}

	/**
	 * 设置当前展示消息类型（点赞/回复）
	 */
	public void applyMode() {
		// Only the shown list changes; the counts are left as they are.
		if (mode == 1) {// 展示点赞
			items = singleMsgs;
		}
		else {// 展示回复
			items = normalMsgs;
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseRichHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(layoutRes, null);
			holder = new BaseRichHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tvName);
			holder.timeText = (TextView) convertView.findViewById(R.id.tvContent);
			if (type == 2) {// 点赞
				holder.leftIcon = (ImageView) convertView.findViewById(R.id.ivUp);
			}
			else {// 回复
				holder.avatar = (CircleImageView) convertView.findViewById(R.id.civLogo);
				holder.statusText = (TextView) convertView.findViewById(R.id.tvTime);
			}
			convertView.setTag(holder);
		}
		else {
			holder = (BaseRichHolder) convertView.getTag();
		}

		MsgBean bean = items.get(position);

		holder.position = position;
		holder.index = bean.getKind();
		holder.label = bean.getMid();
		holder.title.setText(bean.getNickname());
		holder.timeText.setText(bean.getText());
		if (type == 1) {// 回复
			holder.statusText.setText(TimeUtils.formatRelativeOrMonthDay(bean.getTime(), context));
			PhotoLoader.displayMaleAvatar(bean.getLogo(), holder.avatar);
		}

		if (2 == bean.getKind()) {// 点赞消息
			if (type == 2) {// 点赞
				holder.leftIcon.setVisibility(View.VISIBLE);
			}
			holder.timeText.setVisibility(View.GONE);
		}
		else {// 其他消息
			if (type == 2) {// 点赞
				holder.leftIcon.setVisibility(View.GONE);
			}
			holder.timeText.setVisibility(View.VISIBLE);
		}

		// Type 2 never looks up an avatar, so only reply rows get the profile listener.
		if (holder.avatar != null) {
			holder.avatar.setOnClickListener(new MsgUserClickListener(this, bean));
		}
		convertView.setOnClickListener(new SplitMsgItemClickListener(this, position));

		return convertView;
	}
}
