package com.lornevel.hs.activity.sys;

import android.view.View;

/**
 * Hands the picked pictures back; this class keeps no state.
 */
class PicConfirmListener implements View.OnClickListener {
    final SysChoicePicActivity activity;

    PicConfirmListener(SysChoicePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backSelected();
    }
}
