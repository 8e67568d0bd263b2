/*
 * View holder for one row of the reader screen, holding the row's avatar, title and subtitle views
 * together with the activity.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.TextView;

import com.lornevel.hs.holder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

class ReaderViewHolder extends BaseViewHolder {

    public CircleImageView logoView;
    public TextView titleView;
    public TextView subtitleView;

    final WxtReaderActivity activity;
    ReaderViewHolder(WxtReaderActivity activity) {
        this.activity = activity;
    }
}
