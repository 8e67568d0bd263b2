/*
 * Binds circle feed posts to recycled cell_feed rows through a ButtonRowHolder. The avatar and the
 * three buttons get FeedActionClickListener objects that report to the FeedActionListener given to
 * setActionListener, and the row itself gets a RowClickListener. Because views are reused, every
 * bind resets the text, icons, colour, visibility and listeners for the current position, so
 * nothing of the previous post remains. Taps on the avatar and buttons report nothing until a
 * listener is set.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.holder.ButtonRowHolder;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.util.TimeUtils;
import com.lornevel.hs.view.ButtonView;
import com.lornevel.hs.view.NoScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 圈子动态适配器: a post per row with its author, time, text and photos, and like, comment and
 * star buttons (ButtonRowHolder: primary = like, secondary = comment, tertiary = star).
 */
public class FeedAdapter extends BaseListAdapter<MsgBean> {
    /**
     * Null until setActionListener; FeedActionClickListener then ignores taps.
     */
    protected FeedActionListener actionListener;

    public FeedAdapter(Context context) {
        super(context);
    }

    public void setActionListener(FeedActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ButtonRowHolder holder;
        // The holder keeps the looked-up views on the row's tag, so reused rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_feed, parent, false);
            holder = new ButtonRowHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.civLogo);
            holder.title = (TextView) convertView.findViewById(R.id.tvName);
            holder.statusText = (TextView) convertView.findViewById(R.id.tvTime);
            holder.summary = (TextView) convertView.findViewById(R.id.tvContent);
            holder.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.nGridView);
            holder.primaryButton = (ButtonView) convertView.findViewById(R.id.bvUp);
            holder.secondaryButton = (ButtonView) convertView.findViewById(R.id.bvComment);
            holder.tertiaryButton = (ButtonView) convertView.findViewById(R.id.bvStar);
            convertView.setTag(holder);
        } else {
            holder = (ButtonRowHolder) convertView.getTag();
        }

        MsgBean item = items.get(position);

        // The holder also records this bind's position and the post's mid and uid.
        holder.position = position;
        holder.label = item.getMid();
        holder.text = item.getUid();

        holder.title.setText(item.getNickname());
        holder.statusText.setText(TimeUtils.formatRelativeTime(item.getTime(), context));
        holder.summary.setText(item.getText());
        PhotoLoader.displayMaleAvatar(item.getLogo(), holder.avatar);

        // The photos take no taps of their own: a tap on them opens the post like the row does.
        PhotoAdapter photoAdapter = new PhotoAdapter(context, 1);
        photoAdapter.setItems(item.getPhotos());
        holder.imageGrid.setNumColumns(3);
        holder.imageGrid.setAdapter(photoAdapter);
        holder.imageGrid.setEnabled(false);
        holder.imageGrid.setClickable(false);
        // A post without photos collapses the grid with GONE instead of leaving an empty block.
        // VISIBLE must be set again because a reused row may have been hidden.
        holder.imageGrid.setVisibility(photoAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);

        // The comment icon and count are set on every bind, since a reused row still holds the
        // last post's values.
        holder.secondaryButton.setImageResource(R.drawable.pinglun);
        holder.secondaryButton.setText(String.valueOf(item.getCommentNum()));
        bindActions(holder, item, position);

        // Taps and long presses on the rest of the row go to one RowClickListener for this
        // position.
        RowClickListener rowListener = new RowClickListener(this, position);
        convertView.setOnClickListener(rowListener);
        convertView.setOnLongClickListener(rowListener);

        return convertView;
    }

    /**
     * The like button shows the count as a plain number (the screens parse it) and is red once
     * liked; the star is filled once collected.
     */
    protected void bindActions(ButtonRowHolder holder, MsgBean item, int position) {
        // Any non-zero zanflag counts as liked. For example, zanflag 1 with zanNumber 5 gives the
        // pressed icon, ff3a3a text and "5"; zanflag 0 gives the plain icon and c787878 text.
        boolean liked = item.getZanflag() != 0;
        holder.primaryButton.setImageResource(liked ? R.drawable.zan_right_space_press : R.drawable.zan_right_space);
        holder.primaryButton.setTextColor(context.getResources().getColor(liked ? R.color.ff3a3a : R.color.c787878));
        holder.primaryButton.setText(String.valueOf(item.getZanNumber()));
        holder.tertiaryButton.setImageResource(item.getCollectionflag() != 0 ? R.drawable.star_press : R.drawable.star);

        // Fresh listeners carry this bind's position, so a reused row reports the post it now
        // shows.
        holder.avatar.setOnClickListener(new FeedActionClickListener(this, FeedActionClickListener.HEAD, position));
        holder.primaryButton.setOnClickListener(new FeedActionClickListener(this, FeedActionClickListener.UP, position));
        holder.secondaryButton.setOnClickListener(new FeedActionClickListener(this, FeedActionClickListener.COMMENT, position));
        holder.tertiaryButton.setOnClickListener(new FeedActionClickListener(this, FeedActionClickListener.STAR, position));
    }
}
