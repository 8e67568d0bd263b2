/*
 * Binds MsgBean notices to rows that show an avatar, nickname, text and a kind icon. A
 * BaseRichHolder kept in each row's tag spares recycled rows the view lookups. Taps go through
 * NoticeItemClickListener to the adapter's item click listener with the row position.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.holder.BaseRichHolder;
import com.lornevel.hs.util.PhotoLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class NoticeAdapter extends BaseListAdapter<MsgBean> {
    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseRichHolder holder;
        if (convertView == null) {
            // With a null parent the row is not attached, and the root layout parameters from the
            // XML are not applied.
            convertView = inflater.inflate(R.layout.cell_notice, null);
            holder = new BaseRichHolder();
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.ivKind);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.civLogo);
            holder.title = (TextView) convertView.findViewById(R.id.tvName);
            holder.timeText = (TextView) convertView.findViewById(R.id.tvContent);
			convertView.setTag(holder);
        } else {
            holder = (BaseRichHolder) convertView.getTag();
        }

        MsgBean item = items.get(position);

        holder.position = position;
        holder.label = item.getMid();
        holder.title.setText(item.getNickname());
        holder.timeText.setText(item.getText());

        // Kind 2 shows the up icon; every other kind shows the comment icon.
        if (2 == item.getKind()) {
            holder.arrowIcon.setImageResource(R.drawable.up_s);
        } else {
            holder.arrowIcon.setImageResource(R.drawable.comment_s);
        }
        PhotoLoader.displayMaleAvatar(item.getLogo(), holder.avatar);

        // Set on each bind so the tap carries the row's current position, not the one from before
        // recycling.
        convertView.setOnClickListener(new NoticeItemClickListener(this, position));

        return convertView;
    }
}
