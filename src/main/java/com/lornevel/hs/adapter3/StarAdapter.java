/*
 * Shows starred messages as rows with an avatar, real name, text, relative time and a photo grid,
 * reusing a BaseRichHolder kept in the row's tag. Row taps and long presses carry the row position
 * through StarItemClickListener and StarItemLongClickListener to the adapter's item listeners.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.holder.BaseRichHolder;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.util.TimeUtils;
import com.lornevel.hs.view.NoScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 消息列表适配器（用于显示收藏消息）
 */
public class StarAdapter extends BaseListAdapter<MsgBean> {
    /**
     * Holds only the PhotoAdapter created by the latest getView call; each row's grid keeps its
     * own instance.
     */
    protected PhotoAdapter photoAdapter;

    public StarAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseRichHolder holder;
        if (convertView == null) {
            // With a null parent the row is not attached, and the root layout parameters from the
            // XML are not applied.
            convertView = inflater.inflate(R.layout.cell_star, null);

            holder = new BaseRichHolder();

            holder.avatar = (CircleImageView) convertView.findViewById(R.id.civLogo);
            holder.title = (TextView) convertView.findViewById(R.id.tvName);
            holder.timeText = (TextView) convertView.findViewById(R.id.tvContent);
            holder.statusText = (TextView) convertView.findViewById(R.id.tvTime);
            holder.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.nGridView);

            convertView.setTag(holder);
        } else {
            holder = (BaseRichHolder) convertView.getTag();
        }

        MsgBean item = items.get(position);

        holder.position = position;
        holder.label = item.getMid();
        holder.text = item.getUid();

        holder.title.setText(item.getRealname());
        holder.timeText.setText(item.getText());
        holder.statusText.setText(TimeUtils.formatRelativeTime(item.getTime(), context));

        PhotoLoader.displayMaleAvatar(item.getLogo(), holder.avatar);

        //photos
        photoAdapter = new PhotoAdapter(context, 1);
        // A photo tap goes through StarPhotoClickListener, which opens PhotoActivity at the tapped
        // index with this message's photos.
        photoAdapter.setItemClickListener(new StarPhotoClickListener(this, item));
        photoAdapter.setItems(item.getPhotos());
        holder.imageGrid.setNumColumns(3);
        holder.imageGrid.setAdapter(photoAdapter);
        holder.imageGrid.setEnabled(false);
        holder.imageGrid.setClickable(false);

        // Both listeners are rebuilt on each bind so a recycled row reports its current position.
        convertView.setOnClickListener(new StarItemClickListener(this, position));
        convertView.setOnLongClickListener(new StarItemLongClickListener(this, position));

        return convertView;
    }
}
