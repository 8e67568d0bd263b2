/*
 * Holds a media item's title, cover image, summary, author, date and count views, plus the
 * inherited position and label.
 */
package com.lornevel.hs.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class MediaInfoHolder extends BaseViewHolder {

    public TextView title;
    public ImageView cover;
    public TextView summary;
    public TextView author;
    public TextView date;
    public TextView count;

}
