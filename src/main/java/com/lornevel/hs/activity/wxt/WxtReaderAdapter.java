/*
 * Adapts a list of readers into rows showing each reader's name and avatar, with a subtitle that
 * shows either the read time with a read label in the main colour or an unread label in a dark
 * text colour.
 */
package com.lornevel.hs.activity.wxt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.BaseListAdapter;
import com.lornevel.hs.bean.ReaderBean;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.util.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

class WxtReaderAdapter extends BaseListAdapter<ReaderBean> {
    final WxtReaderActivity activity;

    public WxtReaderAdapter(WxtReaderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Standard recycling: a new row is inflated and its views are looked up once, then stored
        // in the tag, so a reused row skips both steps.
        ReaderViewHolder holder = null;
        if(view==null){
            view = inflater.inflate(R.layout.wxt_reader_listitem, null);
            holder = new ReaderViewHolder(activity);
            holder.titleView = (TextView) view.findViewById(R.id.tvName);
            holder.subtitleView = (TextView) view.findViewById(R.id.tvTime);
            holder.logoView = (CircleImageView) view.findViewById(R.id.ivLogo);
            view.setTag(holder);
        }else{
            holder = (ReaderViewHolder) view.getTag();
        }

        ReaderBean msg = items.get(i);
        holder.titleView.setText(msg.getName());
        // A reader counts as read only when isread is exactly "1"; every other value falls through
        // to the unread style.
        if (msg.getIsread().equals("1")) {
            holder.subtitleView.setTextColor(context.getResources().getColor(R.color.c_main));
            // getTime is a numeric string parsed to a long before formatting, so non-numeric text
            // would throw NumberFormatException.
            holder.subtitleView.setText(TimeUtils.formatRelativeOrMonthDay(Long.valueOf(msg.getTime()).longValue(), activity) + "  " + context.getString(R.string.label_read));
        }else {
            holder.subtitleView.setTextColor(context.getResources().getColor(R.color.c_text_dark1));
            holder.subtitleView.setText(context.getString(R.string.label_unread));
        }
        // The avatar is set on every call, so a recycled row never keeps the previous reader's
        // picture.
        PhotoLoader.displayMaleAvatar(msg.getUri(), holder.logoView);
        return view;
    }
}
