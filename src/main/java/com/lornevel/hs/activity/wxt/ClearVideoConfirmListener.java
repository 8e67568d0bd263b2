/*
 * Confirm handler for the clear-video dialog opened by VideoLongClickListener. It works on the
 * post screen through that listener's activity field: it closes the dialog, hides the video
 * preview block, blanks the video fields of sendBean and shows the photo grid again.
 */
package com.lornevel.hs.activity.wxt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class ClearVideoConfirmListener implements OnConfirmListener {

    final VideoLongClickListener owner;
    ClearVideoConfirmListener(VideoLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, View v) {
        dialog.dismiss();
        ((RelativeLayout) owner.activity.selectvideoimg.getParent()).setVisibility(View.GONE);
        // Both video fields are set to empty strings, which leaves the pending post with no video
        // attached.
        owner.activity.sendBean.setVideologourl("");
        owner.activity.sendBean.setVideoid("");
        ((LinearLayout) owner.activity.nGridView.getParent()).setVisibility(View.VISIBLE);
    }
}
