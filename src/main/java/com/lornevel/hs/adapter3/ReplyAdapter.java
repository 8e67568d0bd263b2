/*
 * Fills each reply row from a ReplyBean with the nickname, the text, a relative time, the avatar
 * and an icon for the kind. Inflated rows are reused through a BaseRichHolder kept as the view's
 * tag. Each bind also stores the position, kind and message id in the holder. It then attaches a
 * RowClickListener, so the item click listener set on the adapter receives the current position.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.ReplyBean;
import com.lornevel.hs.holder.BaseRichHolder;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.util.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 新回复适配器: the new comments and likes on the user's posts, in the reply row of MsgAdapter.
 * A tap opens the post the reply belongs to.
 */
public class ReplyAdapter extends BaseListAdapter<ReplyBean> {

    public ReplyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseRichHolder holder;
        // Only a newly inflated row looks up its child views. A recycled row takes its holder from
        // the tag, which is why the setTag call below is needed for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_reply_normal, parent, false);
            holder = new BaseRichHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tvName);
            holder.timeText = (TextView) convertView.findViewById(R.id.tvContent);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.ivKind);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.civLogo);
            holder.statusText = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(holder);
        } else {
            holder = (BaseRichHolder) convertView.getTag();
        }

        ReplyBean bean = items.get(position);

        // Stored on the holder so the row view itself carries the reply's position, kind and
        // message id; label holds the mid.
        holder.position = position;
        holder.index = bean.getKind();
        holder.label = bean.getMid();
        holder.title.setText(bean.getNickname());
        holder.timeText.setText(bean.getText());
        holder.statusText.setText(TimeUtils.formatRelativeTime(bean.getTime(), context));
        PhotoLoader.displayMaleAvatar(bean.getLogo(), holder.avatar);

        // Kind 2 is a like: the like mark and no text; anything else is a comment.
        if (bean.getKind() == 2) {
            holder.arrowIcon.setImageResource(R.drawable.up_s);
            // Visibility is set in both branches because a recycled row may come from the other
            // kind. Without the VISIBLE branch, a row that once showed a like would hide the text
            // of a later comment.
            holder.timeText.setVisibility(View.GONE);
        } else {
            holder.arrowIcon.setImageResource(R.drawable.comment_s);
            holder.timeText.setVisibility(View.VISIBLE);
        }

        // Replaced on every bind so the captured position matches the item shown now. Only the tap
        // is wired; no long-press listener is set here.
        convertView.setOnClickListener(new RowClickListener(this, position));

        return convertView;
    }
}
