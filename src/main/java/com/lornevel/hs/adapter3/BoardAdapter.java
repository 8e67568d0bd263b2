/*
 * Renders board messages as rows with an avatar, name, text, time, a photo grid, a nested reply
 * list, and star, like and comment buttons. Each bind builds fresh child adapters and click
 * listeners that hold the row position. The small listener classes send button actions to the
 * BoardActionListener. addReply, deleteReply and setStar2 change the cached MsgBean at an
 * IndexValue position and then call refreshItem for that row.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.bean.MsgRespBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.holder.ListSectionHolder;
import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.util.MsgBuilder;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.util.TimeUtils;
import com.lornevel.hs.view.NoScrollGridView;
import com.lornevel.hs.view.NoScrollListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 留言组合适配器（用于广场中显示留言项目）
 *   界面项目是由ListSectionHolder定义提供
 */
public class BoardAdapter extends BaseListAdapter<MsgBean> {
    /**
     * Must be set through setListener before any row button is tapped, because the star, like,
     * comment and delete listeners call it directly.
     */
    protected BoardActionListener listener;

    public BoardAdapter(Context context, ListView listView) {
        super(context, listView);
    }

    public void setListener(BoardActionListener listener) {
        this.listener = listener;
    }

    /**
     * Inserts a new reply at the head of the message's answers, creating the list when it is null.
     * action 2 builds a like entry and raises the support count; any other value builds a comment
     * and raises the comment count. iv.getIndex() must be a valid row index in items.
     */
    public void addReply(MsgRespBean response, IndexValue iv, int action) {
        MsgBean msg = items.get(iv.getIndex());
        
        if (action == 2) {
            if (msg.getAnswers() == null) {
                msg.setAnswers(new ArrayList<MsgBean>());
            }

            msg.getAnswers().add(0, MsgBuilder.buildLikeMsg(response, SessionManager.getInstance().getSession()));
            msg.addSupportCount();
        } else {
            if (msg.getAnswers() == null) {
                msg.setAnswers(new ArrayList<MsgBean>());
            }

            msg.getAnswers().add(0, MsgBuilder.buildCommentMsg(response, SessionManager.getInstance().getSession()));
            msg.addCommentCount();
        }
        
        // Redrawing the row updates the counters, and the like button state, which getView derives
        // from the answers list.
        refreshItem(iv.getIndex());
    }
    
    /**
     * iv.getParentIndex() selects the message row and iv.getIndex() selects the reply within its
     * answers. The reply is read before it is removed so its kind can choose the counter: kind 2
     * lowers the support count, and any other kind lowers the comment count.
     */
    public void deleteReply(IndexValue iv) {
        MsgBean mb = items.get(iv.getParentIndex());
        MsgBean msg = mb.getAnswers().get(iv.getIndex());

        mb.getAnswers().remove(iv.getIndex());

        if (msg.getKind() == 2) {
            mb.delSupportCount();
        } else {
            mb.delCommentCount();
        }
        refreshItem(iv.getParentIndex());
    }

    /**
     * Stores the star flag as 1 or 0 and redraws the row, so the button switches between the
     * collected and collect labels.
     */
    public void setStar2(boolean isStar, IndexValue iv) {
        MsgBean msg = items.get(iv.getIndex());
        msg.setStar(isStar? 1 : 0);
        refreshItem(iv.getIndex());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListSectionHolder holder;
        if (convertView == null) {
            // Passing parent with false takes layout params from the list without attaching the
            // row, because the ListView attaches it itself.
            convertView = inflater.inflate(R.layout.cell_board, parent, false);
            // Setting even a null listener marks the row clickable, so taps on the row body are
            // consumed by the row instead of reaching the ListView's item click.
            convertView.setOnClickListener(null);

            holder = new ListSectionHolder();

            holder.avatar = (CircleImageView) convertView.findViewById(R.id.civLogo);
            holder.title = (TextView) convertView.findViewById(R.id.tvName);
            holder.timeText = (TextView) convertView.findViewById(R.id.tvContent);
            holder.statusText = (TextView) convertView.findViewById(R.id.tvTime);
            holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.llStar);
            holder.headerTitle = (TextView) convertView.findViewById(R.id.tvStar);
            holder.bodyLayout = (LinearLayout) convertView.findViewById(R.id.llUp);
            holder.countText = (TextView) convertView.findViewById(R.id.tvUp);
            holder.moreText = (TextView) convertView.findViewById(R.id.tvUpCount);
            holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.llComment);
            holder.emptyText = (TextView) convertView.findViewById(R.id.tvCommentCount);
            holder.listView = (NoScrollListView) convertView.findViewById(R.id.nListView);
            holder.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.nGridView);

            convertView.setTag(holder);
        } else {
            holder = (ListSectionHolder) convertView.getTag();
        }

        MsgBean item = items.get(position);

        holder.position = position;
        holder.label = item.getMid(); //msgid
        holder.text = item.getUid(); //uid

        holder.title.setText(item.getNickname());
        holder.statusText.setText(TimeUtils.formatRelativeTime(item.getTime(), context));
        holder.moreText.setText(item.getSupport_count() + "");
        holder.emptyText.setText(item.getComment_count() + "");
        holder.timeText.setText(item.getText());
        holder.timeText.setTextIsSelectable(true);

        //photos
        holder.itemAdapter = new PhotoAdapter(context, 1);
        // Tapping a photo opens the full viewer at that photo's index through PhotoClickListener.
        // The PhotoAdapter is new on each bind, so a recycled row never shows another message's
        // photos.
        holder.itemAdapter.setItemClickListener(new PhotoClickListener(this, item));
        holder.itemAdapter.setItems(item.getPhotos());
        holder.imageGrid.setNumColumns(3);
        holder.imageGrid.setAdapter(holder.itemAdapter);

        //answers
        holder.detailAdapter = new MsgAdapter(context, 2);  //为每一条消息创建一个所属的留言适配器
        holder.detailAdapter.setItems(item.getAnswers());
        // MsgAdapter supplies the reply index, and this row's position is kept alongside it.
        // DeleteConfirmListener later reports both together.
        holder.detailAdapter.setItemClickListener(new AnswerClickListener(this, item, position));
        holder.listView.setDivider(null);
        holder.listView.setAdapter(holder.detailAdapter);

        PhotoLoader.displayUri(item.getLogo(), holder.avatar);

        holder.avatar.setTag(item.getUid());
        holder.avatar.setOnClickListener(new AuthorClickListener(this, item));
        holder.title.setTag(item.getUid());
        holder.title.setOnClickListener(new NameClickListener(this, item));
        holder.headerLayout.setTag(holder);  //holder保存为收藏按钮的标签

        // Only a star value of 1 shows the collected label; any other value shows collect.
        if (item.getStar() == 1) {
            holder.headerTitle.setText(context.getString(R.string.label_collected));
        } else {
            holder.headerTitle.setText(context.getString(R.string.label_collect));
        }
        holder.headerLayout.setOnClickListener(new StarClickListener(this, position));

        holder.bodyLayout.setTag(holder);  //holder保存为点赞按钮的标签
        // If the session user already has a like among the answers, the button shows the praised
        // label and gets no listener. Otherwise a tap sends onUpAction for this position.
        if (MsgBuilder.hasLike(item.getAnswers(), SessionManager.getInstance().getSession())) {
            holder.countText.setText(context.getString(R.string.label_praised));
            holder.bodyLayout.setOnClickListener(null);
        } else {
            holder.countText.setText(context.getString(R.string.label_praise));
            holder.bodyLayout.setOnClickListener(new UpClickListener(this, position));
        }

        holder.footerLayout.setTag(holder);
        holder.footerLayout.setOnClickListener(new CommentClickListener(this, position));

        holder.timeText.setTag(item.getMid());

        //uid为"0"时隐藏评论、收藏和点赞按钮
        if ("0".equals(SessionManager.getInstance().getSession().getUid())) {
            holder.footerLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.bodyLayout.setVisibility(View.GONE);
        }

        return convertView;
    }
}
