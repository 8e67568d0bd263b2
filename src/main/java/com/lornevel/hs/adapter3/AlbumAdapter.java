package com.lornevel.hs.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.AlbumDateBean;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.event.MsgDateSection;
import com.lornevel.hs.holder.BaseRichHolder;
import com.lornevel.hs.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册适配器: the album's posts newest first, each with its text and photos; the first post of a
 * day carries the day and month beside it.
 */
public class AlbumAdapter extends BaseListAdapter<MsgBean> {
    /**
     * One entry per row, parallel to items; only the first row of a day has a day and month.
     */
    private List<AlbumDateBean> dates = new ArrayList<AlbumDateBean>();

    public AlbumAdapter(Context context) {
        super(context);
    }

    /**
     * Sorts the rows newest first and works out their date labels again before redrawing.
     */
    @Override
    public void notifyDataSetChanged() {
        MsgDateSection section = new MsgDateSection(getItems(), context);
        section.buildSections();
        dates = section.getSections();
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseRichHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_album, parent, false);
            holder = new BaseRichHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tvDay);
            holder.subtitle = (TextView) convertView.findViewById(R.id.tvMonth);
            holder.timeText = (TextView) convertView.findViewById(R.id.tvContent);
            holder.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.nGridView);
            convertView.setTag(holder);
        } else {
            holder = (BaseRichHolder) convertView.getTag();
        }

        MsgBean item = items.get(position);

        holder.position = position;
        holder.label = item.getMid();
        holder.text = item.getUid();

        AlbumDateBean date = position < dates.size() ? dates.get(position) : null;
        holder.title.setText(date == null ? null : date.getDay());
        holder.subtitle.setText(date == null ? null : date.getMonth());
        holder.timeText.setText(item.getText());

        // The photos take no taps of their own: a tap on them opens the post like the row does.
        PhotoAdapter photoAdapter = new PhotoAdapter(context, 1);
        photoAdapter.setItems(item.getPhotos());
        holder.imageGrid.setNumColumns(3);
        holder.imageGrid.setAdapter(photoAdapter);
        holder.imageGrid.setEnabled(false);
        holder.imageGrid.setClickable(false);

        RowClickListener rowListener = new RowClickListener(this, position);
        convertView.setOnClickListener(rowListener);
        convertView.setOnLongClickListener(rowListener);

        return convertView;
    }
}
