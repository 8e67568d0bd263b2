/*
 * Handles a long press on the video preview by opening a confirm dialog about clearing the video.
 * ClearVideoConfirmListener does the clearing through this listener's activity field.
 */
package com.lornevel.hs.activity.wxt;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.view.ConfirmDialog;

class VideoLongClickListener implements View.OnLongClickListener {

    final NewWxtPostActivity activity;

    VideoLongClickListener(NewWxtPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        final ConfirmDialog d = new ConfirmDialog(activity.context, R.style.DialogStyle);
        d.setInfo(activity.getString(R.string.clearvideo));
        d.setConfirmListener(new ClearVideoConfirmListener(this));
        d.show();
        // Returning false marks the long press as not consumed, so the view can still treat the
        // release as a normal click.
        return false;
    }
}
