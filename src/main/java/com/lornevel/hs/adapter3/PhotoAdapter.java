/*
 * Shows PhotoBean images in grid cells, one ImageView per cell, with the cell layout chosen once
 * from a style code. Style 2 loads through displayAddButton and the other styles through
 * displayUri. Cell taps reach itemClickListener only when a listener was present at the time the
 * cell was bound.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.PhotoBean;
import com.lornevel.hs.holder.IconHolder;
import com.lornevel.hs.util.PhotoLoader;

public class PhotoAdapter extends BaseListAdapter<PhotoBean> {
    private int style;
    private int layoutRes = R.layout.cell_msg_photo;

    public PhotoAdapter(Context context, int style) {
        super(context);
        this.style = style;
        // Style 3 picks the small cell layout. Style 2 and every other value use cell_msg_photo,
        // so style 1, which BoardAdapter and StarAdapter pass, gets the default.
        switch (this.style) {
        case 2:
            layoutRes = R.layout.cell_msg_photo;
            break;
        case 3:
            layoutRes = R.layout.cell_msg_photo_s;
            break;
        default:
            layoutRes = R.layout.cell_msg_photo;
            break;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IconHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, null);

            holder = new IconHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.ivPhoto);

            convertView.setTag(holder);
        } else {
            holder = (IconHolder) convertView.getTag();
        }

        PhotoBean item = items.get(position);

        holder.position = position;
        if (style == 2) {
            PhotoLoader.displayAddButton(item.getUri(), holder.icon);
        } else {
            PhotoLoader.displayUri(item.getUri(), holder.icon);
        }

        if (itemClickListener != null) { //使用itemClickListener进行事件的绑定
            convertView.setOnClickListener(new PhotoItemClickListener(this, position));
        }

        return convertView;
    }
}
