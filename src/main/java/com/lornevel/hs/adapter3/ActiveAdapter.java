/*
 * Binds each MsgBean to a row that shows a logo image, a title and a relative time. A newly
 * inflated row gets an ImageTextItemHolder stored as its tag, and a recycled row reuses that tag,
 * so the view lookups run only once per row view.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.holder.ImageTextItemHolder;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.util.TimeUtils;

public class ActiveAdapter extends BaseListAdapter<MsgBean> {
    public ActiveAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageTextItemHolder holder;
        if (convertView == null) {
            // With a null parent the row is not attached, and the layout parameters on the XML
            // root are not applied.
            convertView = inflater.inflate(R.layout.cell_active, null);
            holder = new ImageTextItemHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.ivLogo);
            holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.subtitle = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(holder);
        } else {
            holder = (ImageTextItemHolder) convertView.getTag();
        }

        MsgBean item = items.get(position);

        holder.position = position;
        holder.label = item.getMid();
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(TimeUtils.formatRelativeTime(item.getTime(), context));
        PhotoLoader.displayUri(item.getLogo(), holder.icon);

        // The listener is replaced on every bind, because a recycled row would otherwise report
        // the position of the item it showed before.
        convertView.setOnClickListener(new ItemClickListener2(this, position));

        return convertView;
    }
}
