/*
 * Opens the activity's folder-list popup below mBottomLy with the anim_popup_dir animation, dims
 * the whole window behind it, then calls the adapter's onPopupShown.
 */
package com.lornevel.hs.activity.sys;

import android.view.View;
import android.view.WindowManager;

import com.lornevel.hs.R;

class PopupOpenListener implements View.OnClickListener
{

    final SysChoicePicActivity activity;

    PopupOpenListener(SysChoicePicActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.mListImageDirPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
        activity.mListImageDirPopupWindow.showAsDropDown(activity.mBottomLy, 0, 0);
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The window alpha stays at 0.3 until other code writes it back.
        lp.alpha = .3f;
        activity.getWindow().setAttributes(lp);
        activity.mAdapter.onPopupShown();
    }
}
