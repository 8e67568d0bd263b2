/*
 * Binds the like, comment and star controls of each feed row and routes taps on them to a
 * FeedListActionListener set from outside. bindActions paints the like count and the liked and
 * collected states from the MsgBean, then gives each button its own FeedListActionClickListener
 * that carries the row position. That listener reads listActionListener only when tapped, so a
 * listener set after the rows were bound still receives the taps.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.widget.ListView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.holder.ButtonRowHolder;

/**
 * 校园动态/个人动态适配器: the feed row of FeedAdapter, with the larger like and star icons of
 * the school screens, and no action on the avatar.
 */
public class FeedListAdapter extends FeedAdapter {
    /**
     * Stays null until setActionListener is called; until then FeedListActionClickListener ignores
     * every tap.
     */
    protected FeedListActionListener listActionListener;

    public FeedListAdapter(Context context, ListView listView) {
        super(context);
        this.listView = listView;
    }

    public void setActionListener(FeedListActionListener listener) {
        this.listActionListener = listener;
    }

    @Override
    protected void bindActions(ButtonRowHolder holder, MsgBean item, int position) {
        // Any non-zero zanflag counts as liked: 1 gives the pressed icon and red text, 0 the plain
        // icon and black text.
        boolean liked = item.getZanflag() != 0;
        holder.primaryButton.setImageResource(liked ? R.drawable.zan_press_big : R.drawable.zan_big);
        holder.primaryButton.setTextColor(context.getResources().getColor(liked ? R.color.red : R.color.black));
        holder.primaryButton.setText(String.valueOf(item.getZanNumber()));
        holder.tertiaryButton.setImageResource(item.getCollectionflag() != 0 ? R.drawable.star_press : R.drawable.star);

        // New listeners are made on every bind, so a recycled row reports the position it shows
        // now, not the one it showed first.
        holder.primaryButton.setOnClickListener(new FeedListActionClickListener(this, FeedListActionClickListener.UP, position));
        holder.secondaryButton.setOnClickListener(new FeedListActionClickListener(this, FeedListActionClickListener.COMMENT, position));
        holder.tertiaryButton.setOnClickListener(new FeedListActionClickListener(this, FeedListActionClickListener.STAR, position));
    }
}
