/*
 * Shows InfoBean entries as label/value rows using ListRowHolder. Each bean's tag and edit values
 * are copied into the holder's key and count, so code holding the row view can read them. Row taps
 * go through InfoItemClickListener to the adapter's item click listener, if one is set.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.InfoBean;
import com.lornevel.hs.holder.ListRowHolder;

/**
 * 通用模型的列表适配器（与ListRowHolder组合使用）
 */
public class InfoAdapter extends BaseListAdapter<InfoBean> {
    public InfoAdapter(Context context, ListView listView) {
        // The list view is assigned here, after the context-only super constructor has run.
        super(context);
        this.listView = listView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListRowHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_info, parent, false);
            holder = new ListRowHolder();

            holder.titleText = (TextView) convertView.findViewById(R.id.tvLabel);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.tvValue);

            convertView.setTag(holder);
        } else {
            holder = (ListRowHolder) convertView.getTag();
        }

        InfoBean item = items.get(position);

        holder.key = item.getTag(); //tag
        holder.count = item.getEdit();   //edit
        holder.titleText.setText(item.getLabel());
        holder.subtitleText.setText(item.getValue());

        // Rebound on every call so a recycled row reports its current position.
        convertView.setOnClickListener(new InfoItemClickListener(this, position));

        return convertView;
    }
}
