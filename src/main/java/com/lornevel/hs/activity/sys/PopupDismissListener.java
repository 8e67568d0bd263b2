/*
 * Sets the picker window's alpha back to 1 each time the folder popup is dismissed, whether by a
 * touch outside it or by a folder choice; setAttributes must be called again for the change to
 * apply.
 */
package com.lornevel.hs.activity.sys;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The folder list closed: the window is no longer dimmed.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final SysChoicePicActivity activity;

    PopupDismissListener(SysChoicePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
