/*
 * Shows a grid of thumbnail images: each PhotoBean URI is rewritten to add "_small" before its
 * extension. The result is loaded through displayAddButton for style 2 or displayUri otherwise.
 * The cell layout is chosen in the constructor, and any style other than 2 or 3 gets
 * cell_msg_photo_106.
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

public class SmallPhotoAdapter extends BaseListAdapter<PhotoBean> {
    private int style;
    private int layoutRes = R.layout.cell_msg_photo_106;

    public SmallPhotoAdapter(Context context, int style) {
        super(context);
        this.style = style;
        switch (this.style) {
        case 2:
            layoutRes = R.layout.cell_msg_photo;
            break;
        case 3:
            layoutRes = R.layout.cell_msg_photo_s;
            break;
        default:
            layoutRes = R.layout.cell_msg_photo_106;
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
        String thumb = item.getUri();
        // The lookahead matches only the last dot with no later dot or slash. For example,
        // "a/b.c/pic.jpg" becomes "a/b.c/pic_small.jpg", while "a.b/pic" has no extension and
        // stays unchanged. getUri must not return null.
        thumb = thumb.replaceAll("\\.(?=[^./]*$)", "_small.");
        if (style == 2) {
            PhotoLoader.displayAddButton(thumb, holder.icon);
        } else {
            PhotoLoader.displayUri(thumb, holder.icon);
        }

        if (itemClickListener != null) {
            convertView.setOnClickListener(new SmallPhotoItemClickListener(this, position));
        }

        return convertView;
    }
}
